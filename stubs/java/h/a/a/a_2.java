// Stand-in for the string obfuscator's runtime h.a.a.a_2 (not rebuilt): it decodes nothing, every hidden
// string comes back empty.
package h.a.a;

public final class a_2 {
    private a_2() {
    }

    public static String a(long id) {
        return "";
    }
}

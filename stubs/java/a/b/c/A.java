// Stand-in for the outside class a.b.c.A, which is handed the SHA-1 hashes of the app's signing
// certificates; its own rule is not part of this project, so it only keeps them (no verdict, no key).
package a.b.c;

import android.util.Log;

public class A {
    private final String[] signatures;

    public A(String[] signatures) {
        this.signatures = signatures;
    }

    public void initialize() {
        Log.d("A", signatures.length + " signing certificate hash(es) kept");
    }
}

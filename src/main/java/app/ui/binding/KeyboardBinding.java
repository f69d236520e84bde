/*
 * Binds the 47 key views of keyboard_layout to final fields, one per key: ten digit fields, 26
 * letter fields, seven punctuation fields, clear and done text views, and image views for
 * backspace and space. inflate builds the tree and passes its root to bind, which looks each ID up
 * in alphabetical field order and hands the views to the private constructor positionally. The
 * first ID not found ends the lookups with a NullPointerException naming that resource, so a
 * returned binding has every key field set. The root itself must be a LinearLayout, checked only
 * after all keys are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.easydeluxe.qd.R;

/**
 * A View Binding class for `keyboard_layout.xml`
 */
public final class KeyboardBinding {

    /**
     * The digit fields btn0 to btn9 come from IDs spelled without an underscore, R.id.btn0 to
     * R.id.btn9, unlike the letter and symbol IDs such as R.id.btn_a.
     */
    @NonNull
    public final AppCompatTextView btn0;

    @NonNull
    public final AppCompatTextView btn1;

    @NonNull
    public final AppCompatTextView btn2;

    @NonNull
    public final AppCompatTextView btn3;

    @NonNull
    public final AppCompatTextView btn4;

    @NonNull
    public final AppCompatTextView btn5;

    @NonNull
    public final AppCompatTextView btn6;

    @NonNull
    public final AppCompatTextView btn7;

    @NonNull
    public final AppCompatTextView btn8;

    @NonNull
    public final AppCompatTextView btn9;

    /**
     * Letter fields follow the pattern btnX for ID R.id.btn_x; A is bound from R.id.btn_a.
     */
    @NonNull
    public final AppCompatTextView btnA;

    /**
     * Fields are ordered alphabetically by name, so symbol keys such as btnAt sit between letters;
     * constructor parameters, assignments and lookups in bind all follow this same order.
     */
    @NonNull
    public final AppCompatTextView btnAt;

    @NonNull
    public final AppCompatTextView btnB;

    /**
     * Declared as a plain ImageView, so any ImageView subclass under R.id.btn_backspace satisfies
     * bind; a view of another type fails the implicit cast there with ClassCastException.
     */
    @NonNull
    public final ImageView btnBackspace;

    @NonNull
    public final AppCompatTextView btnC;

    /**
     * Clear and done are text views like the character keys, not images; only backspace and space
     * are image views.
     */
    @NonNull
    public final AppCompatTextView btnClear;

    @NonNull
    public final AppCompatTextView btnComma;

    @NonNull
    public final AppCompatTextView btnD;

    @NonNull
    public final AppCompatTextView btnDash;

    @NonNull
    public final AppCompatTextView btnDone;

    @NonNull
    public final AppCompatTextView btnDot;

    @NonNull
    public final AppCompatTextView btnE;

    @NonNull
    public final AppCompatTextView btnExclamation;

    @NonNull
    public final AppCompatTextView btnF;

    @NonNull
    public final AppCompatTextView btnG;

    @NonNull
    public final AppCompatTextView btnH;

    @NonNull
    public final AppCompatTextView btnI;

    @NonNull
    public final AppCompatTextView btnJ;

    @NonNull
    public final AppCompatTextView btnK;

    @NonNull
    public final AppCompatTextView btnL;

    @NonNull
    public final AppCompatTextView btnM;

    @NonNull
    public final AppCompatTextView btnN;

    @NonNull
    public final AppCompatTextView btnO;

    @NonNull
    public final AppCompatTextView btnP;

    @NonNull
    public final AppCompatTextView btnQ;

    @NonNull
    public final AppCompatTextView btnQuestion;

    @NonNull
    public final AppCompatTextView btnR;

    @NonNull
    public final AppCompatTextView btnS;

    /**
     * Unlike btnBackspace, this field needs an AppCompatImageView, so a plain ImageView found
     * under R.id.btn_space makes bind throw ClassCastException.
     */
    @NonNull
    public final AppCompatImageView btnSpace;

    @NonNull
    public final AppCompatTextView btnStar;

    @NonNull
    public final AppCompatTextView btnT;

    @NonNull
    public final AppCompatTextView btnU;

    @NonNull
    public final AppCompatTextView btnV;

    @NonNull
    public final AppCompatTextView btnW;

    @NonNull
    public final AppCompatTextView btnX;

    @NonNull
    public final AppCompatTextView btnY;

    /**
     * Last field in the alphabetical order, and R.id.btn_z is the last key ID bind looks up.
     */
    @NonNull
    public final AppCompatTextView btnZ;

    /**
     * Takes 49 arguments: the root, the 47 keys, then the root again as keyboardLayout. Neither
     * root argument is assigned, so the binding offers no handle to the layout itself. Many
     * parameters share the AppCompatTextView type, so swapping two arguments still compiles but
     * wires the wrong view to a field.
     */
    private KeyboardBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatTextView btn0,
            @NonNull AppCompatTextView btn1,
            @NonNull AppCompatTextView btn2,
            @NonNull AppCompatTextView btn3,
            @NonNull AppCompatTextView btn4,
            @NonNull AppCompatTextView btn5,
            @NonNull AppCompatTextView btn6,
            @NonNull AppCompatTextView btn7,
            @NonNull AppCompatTextView btn8,
            @NonNull AppCompatTextView btn9,
            @NonNull AppCompatTextView btnA,
            @NonNull AppCompatTextView btnAt,
            @NonNull AppCompatTextView btnB,
            @NonNull ImageView btnBackspace,
            @NonNull AppCompatTextView btnC,
            @NonNull AppCompatTextView btnClear,
            @NonNull AppCompatTextView btnComma,
            @NonNull AppCompatTextView btnD,
            @NonNull AppCompatTextView btnDash,
            @NonNull AppCompatTextView btnDone,
            @NonNull AppCompatTextView btnDot,
            @NonNull AppCompatTextView btnE,
            @NonNull AppCompatTextView btnExclamation,
            @NonNull AppCompatTextView btnF,
            @NonNull AppCompatTextView btnG,
            @NonNull AppCompatTextView btnH,
            @NonNull AppCompatTextView btnI,
            @NonNull AppCompatTextView btnJ,
            @NonNull AppCompatTextView btnK,
            @NonNull AppCompatTextView btnL,
            @NonNull AppCompatTextView btnM,
            @NonNull AppCompatTextView btnN,
            @NonNull AppCompatTextView btnO,
            @NonNull AppCompatTextView btnP,
            @NonNull AppCompatTextView btnQ,
            @NonNull AppCompatTextView btnQuestion,
            @NonNull AppCompatTextView btnR,
            @NonNull AppCompatTextView btnS,
            @NonNull AppCompatImageView btnSpace,
            @NonNull AppCompatTextView btnStar,
            @NonNull AppCompatTextView btnT,
            @NonNull AppCompatTextView btnU,
            @NonNull AppCompatTextView btnV,
            @NonNull AppCompatTextView btnW,
            @NonNull AppCompatTextView btnX,
            @NonNull AppCompatTextView btnY,
            @NonNull AppCompatTextView btnZ,
            @NonNull LinearLayout keyboardLayout) {
        // Each assignment copies its parameter of the same name; any change to the parameter list
        // must keep these names matched.
        this.btn0 = btn0;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.btn5 = btn5;
        this.btn6 = btn6;
        this.btn7 = btn7;
        this.btn8 = btn8;
        this.btn9 = btn9;
        this.btnA = btnA;
        this.btnAt = btnAt;
        this.btnB = btnB;
        this.btnBackspace = btnBackspace;
        this.btnC = btnC;
        this.btnClear = btnClear;
        this.btnComma = btnComma;
        this.btnD = btnD;
        this.btnDash = btnDash;
        this.btnDone = btnDone;
        this.btnDot = btnDot;
        this.btnE = btnE;
        this.btnExclamation = btnExclamation;
        this.btnF = btnF;
        this.btnG = btnG;
        this.btnH = btnH;
        this.btnI = btnI;
        this.btnJ = btnJ;
        this.btnK = btnK;
        this.btnL = btnL;
        this.btnM = btnM;
        this.btnN = btnN;
        this.btnO = btnO;
        this.btnP = btnP;
        this.btnQ = btnQ;
        this.btnQuestion = btnQuestion;
        this.btnR = btnR;
        this.btnS = btnS;
        this.btnSpace = btnSpace;
        this.btnStar = btnStar;
        this.btnT = btnT;
        this.btnU = btnU;
        this.btnV = btnV;
        this.btnW = btnW;
        this.btnX = btnX;
        this.btnY = btnY;
        this.btnZ = btnZ;
    }

    /**
     * Inflates keyboard_layout and binds it in one step; the binding's lifetime is tied to the
     * view tree it returns fields from.
     */
    @NonNull
    public static KeyboardBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater only uses parent for layout params; attaching is
        // done by hand below so bind always receives the inflated root itself rather than the
        // parent.
        View root = inflater.inflate(R.layout.keyboard_layout, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true and requires parent to be non-null at that
            // point, because addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose subtree contains all 47 key IDs and which is itself a LinearLayout;
     * lookups search the whole subtree through findViewById, so keys may be nested in inner rows.
     */
    @NonNull
    public static KeyboardBinding bind(@NonNull View rootView) {
        // Always holds the ID of the lookup in progress, so after a break the message code below
        // can name the key that was missing.
        int id;
        // Every failed lookup breaks out of this labelled block to the single throw after it; the
        // block's only normal exit is the return, so the throw runs only on a missing view.
        missingId:
        {
            // Digits are looked up first; if the layout lacks R.id.btn0, no other key is checked
            // before the exception.
            id = R.id.btn0;
            AppCompatTextView btn0 = rootView.findViewById(id);
            if (btn0 == null) {
                break missingId;
            }

            id = R.id.btn1;
            AppCompatTextView btn1 = rootView.findViewById(id);
            if (btn1 == null) {
                break missingId;
            }

            id = R.id.btn2;
            AppCompatTextView btn2 = rootView.findViewById(id);
            if (btn2 == null) {
                break missingId;
            }

            id = R.id.btn3;
            AppCompatTextView btn3 = rootView.findViewById(id);
            if (btn3 == null) {
                break missingId;
            }

            id = R.id.btn4;
            AppCompatTextView btn4 = rootView.findViewById(id);
            if (btn4 == null) {
                break missingId;
            }

            id = R.id.btn5;
            AppCompatTextView btn5 = rootView.findViewById(id);
            if (btn5 == null) {
                break missingId;
            }

            id = R.id.btn6;
            AppCompatTextView btn6 = rootView.findViewById(id);
            if (btn6 == null) {
                break missingId;
            }

            id = R.id.btn7;
            AppCompatTextView btn7 = rootView.findViewById(id);
            if (btn7 == null) {
                break missingId;
            }

            id = R.id.btn8;
            AppCompatTextView btn8 = rootView.findViewById(id);
            if (btn8 == null) {
                break missingId;
            }

            id = R.id.btn9;
            AppCompatTextView btn9 = rootView.findViewById(id);
            if (btn9 == null) {
                break missingId;
            }

            // From here on the IDs use the underscored form; a missing R.id.btn_a with all digits
            // present is reported as the btn_a resource.
            id = R.id.btn_a;
            AppCompatTextView btnA = rootView.findViewById(id);
            if (btnA == null) {
                break missingId;
            }

            id = R.id.btn_at;
            AppCompatTextView btnAt = rootView.findViewById(id);
            if (btnAt == null) {
                break missingId;
            }

            id = R.id.btn_b;
            AppCompatTextView btnB = rootView.findViewById(id);
            if (btnB == null) {
                break missingId;
            }

            // The lookup result is assigned to an ImageView variable, which is where a wrongly
            // typed view under this ID would raise ClassCastException.
            id = R.id.btn_backspace;
            ImageView btnBackspace = rootView.findViewById(id);
            if (btnBackspace == null) {
                break missingId;
            }

            id = R.id.btn_c;
            AppCompatTextView btnC = rootView.findViewById(id);
            if (btnC == null) {
                break missingId;
            }

            id = R.id.btn_clear;
            AppCompatTextView btnClear = rootView.findViewById(id);
            if (btnClear == null) {
                break missingId;
            }

            id = R.id.btn_comma;
            AppCompatTextView btnComma = rootView.findViewById(id);
            if (btnComma == null) {
                break missingId;
            }

            id = R.id.btn_d;
            AppCompatTextView btnD = rootView.findViewById(id);
            if (btnD == null) {
                break missingId;
            }

            id = R.id.btn_dash;
            AppCompatTextView btnDash = rootView.findViewById(id);
            if (btnDash == null) {
                break missingId;
            }

            id = R.id.btn_done;
            AppCompatTextView btnDone = rootView.findViewById(id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.btn_dot;
            AppCompatTextView btnDot = rootView.findViewById(id);
            if (btnDot == null) {
                break missingId;
            }

            id = R.id.btn_e;
            AppCompatTextView btnE = rootView.findViewById(id);
            if (btnE == null) {
                break missingId;
            }

            id = R.id.btn_exclamation;
            AppCompatTextView btnExclamation = rootView.findViewById(id);
            if (btnExclamation == null) {
                break missingId;
            }

            id = R.id.btn_f;
            AppCompatTextView btnF = rootView.findViewById(id);
            if (btnF == null) {
                break missingId;
            }

            id = R.id.btn_g;
            AppCompatTextView btnG = rootView.findViewById(id);
            if (btnG == null) {
                break missingId;
            }

            id = R.id.btn_h;
            AppCompatTextView btnH = rootView.findViewById(id);
            if (btnH == null) {
                break missingId;
            }

            id = R.id.btn_i;
            AppCompatTextView btnI = rootView.findViewById(id);
            if (btnI == null) {
                break missingId;
            }

            id = R.id.btn_j;
            AppCompatTextView btnJ = rootView.findViewById(id);
            if (btnJ == null) {
                break missingId;
            }

            id = R.id.btn_k;
            AppCompatTextView btnK = rootView.findViewById(id);
            if (btnK == null) {
                break missingId;
            }

            id = R.id.btn_l;
            AppCompatTextView btnL = rootView.findViewById(id);
            if (btnL == null) {
                break missingId;
            }

            id = R.id.btn_m;
            AppCompatTextView btnM = rootView.findViewById(id);
            if (btnM == null) {
                break missingId;
            }

            id = R.id.btn_n;
            AppCompatTextView btnN = rootView.findViewById(id);
            if (btnN == null) {
                break missingId;
            }

            id = R.id.btn_o;
            AppCompatTextView btnO = rootView.findViewById(id);
            if (btnO == null) {
                break missingId;
            }

            id = R.id.btn_p;
            AppCompatTextView btnP = rootView.findViewById(id);
            if (btnP == null) {
                break missingId;
            }

            id = R.id.btn_q;
            AppCompatTextView btnQ = rootView.findViewById(id);
            if (btnQ == null) {
                break missingId;
            }

            id = R.id.btn_question;
            AppCompatTextView btnQuestion = rootView.findViewById(id);
            if (btnQuestion == null) {
                break missingId;
            }

            id = R.id.btn_r;
            AppCompatTextView btnR = rootView.findViewById(id);
            if (btnR == null) {
                break missingId;
            }

            id = R.id.btn_s;
            AppCompatTextView btnS = rootView.findViewById(id);
            if (btnS == null) {
                break missingId;
            }

            // Assigned to AppCompatImageView, a narrower type than the backspace key, so the space
            // key's layout element must produce that class.
            id = R.id.btn_space;
            AppCompatImageView btnSpace = rootView.findViewById(id);
            if (btnSpace == null) {
                break missingId;
            }

            id = R.id.btn_star;
            AppCompatTextView btnStar = rootView.findViewById(id);
            if (btnStar == null) {
                break missingId;
            }

            id = R.id.btn_t;
            AppCompatTextView btnT = rootView.findViewById(id);
            if (btnT == null) {
                break missingId;
            }

            id = R.id.btn_u;
            AppCompatTextView btnU = rootView.findViewById(id);
            if (btnU == null) {
                break missingId;
            }

            id = R.id.btn_v;
            AppCompatTextView btnV = rootView.findViewById(id);
            if (btnV == null) {
                break missingId;
            }

            id = R.id.btn_w;
            AppCompatTextView btnW = rootView.findViewById(id);
            if (btnW == null) {
                break missingId;
            }

            id = R.id.btn_x;
            AppCompatTextView btnX = rootView.findViewById(id);
            if (btnX == null) {
                break missingId;
            }

            id = R.id.btn_y;
            AppCompatTextView btnY = rootView.findViewById(id);
            if (btnY == null) {
                break missingId;
            }

            // Last key lookup; reaching the cast below means all 47 IDs were found.
            id = R.id.btn_z;
            AppCompatTextView btnZ = rootView.findViewById(id);
            if (btnZ == null) {
                break missingId;
            }

            // The root is cast only after every key was found, so a layout missing a key reports
            // that key's ID first, while a complete layout with a non-LinearLayout root throws
            // ClassCastException here instead.
            LinearLayout keyboardLayout = (LinearLayout) rootView;

            // The argument order must match the constructor's parameter order exactly;
            // keyboardLayout is passed first as rootView and again as the final argument.
            return new KeyboardBinding(
                    keyboardLayout,
                    btn0,
                    btn1,
                    btn2,
                    btn3,
                    btn4,
                    btn5,
                    btn6,
                    btn7,
                    btn8,
                    btn9,
                    btnA,
                    btnAt,
                    btnB,
                    btnBackspace,
                    btnC,
                    btnClear,
                    btnComma,
                    btnD,
                    btnDash,
                    btnDone,
                    btnDot,
                    btnE,
                    btnExclamation,
                    btnF,
                    btnG,
                    btnH,
                    btnI,
                    btnJ,
                    btnK,
                    btnL,
                    btnM,
                    btnN,
                    btnO,
                    btnP,
                    btnQ,
                    btnQuestion,
                    btnR,
                    btnS,
                    btnSpace,
                    btnStar,
                    btnT,
                    btnU,
                    btnV,
                    btnW,
                    btnX,
                    btnY,
                    btnZ,
                    keyboardLayout);
        }
        // getResourceName gives the full package:type/entry form, so a missing space key reports a
        // name ending in id/btn_space.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException rather than a checked exception, so
        // callers of bind and inflate see it without declaring it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

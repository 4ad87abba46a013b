// Stand-in for androidx.compose.ui.text.platform.AndroidParagraphIntrinsics under its R8 name: its resolver (h) and typefaces (m).
package L0;

public class d_2 {
    public final Object h;
    public Object m;

    public d_2(I0.e_2 fontFamilyResolver) {
        this.h = fontFamilyResolver;
    }
}

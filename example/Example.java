/*
 * Prints several app resource ids as eight-digit hex, one styleable entry beside the attr id it
 * should match, and the layout id read through the library's class for comparison.
 */
import com.calnora.myapp.R;

/** Reads a few resource ids as a class of the app does, and one of them as the library sees it. */
public class Example {
    public static void main(String[] args) {
        System.out.printf("R.layout.main            = 0x%08x%n", R.layout.main);
        System.out.printf("R.string.ApplicationName = 0x%08x%n", R.string.ApplicationName);
        System.out.printf("R.id.btnLogin            = 0x%08x%n", R.id.btnLogin);
        // The value read at index MapAttrs_cameraZoom of the array is printed next to
        // R.attr.cameraZoom so the two can be compared.
        System.out.printf("R.styleable.MapAttrs[R.styleable.MapAttrs_cameraZoom] = 0x%08x (R.attr.cameraZoom = 0x%08x)%n",
                R.styleable.MapAttrs[R.styleable.MapAttrs_cameraZoom], R.attr.cameraZoom);
        System.out.printf("library R.layout.main    = 0x%08x%n", com.google.android.gms.base.R.layout.main);
    }
}

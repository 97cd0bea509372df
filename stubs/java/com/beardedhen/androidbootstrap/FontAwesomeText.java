// Stand-in for android-bootstrap 1.x's FontAwesomeText (com.beardedhen.androidbootstrap), which no
// registry serves in a form this app can use: a text view that shows a Font Awesome icon, named like
// "fa-check", as a Unicode glyph, or as the bare icon name when it has no glyph here. Only the members
// the app calls.
package com.beardedhen.androidbootstrap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class FontAwesomeText extends TextView {

    private static final Map<String, String> GLYPHS = new HashMap<String, String>();

    static {
        GLYPHS.put("fa-check", "\u2713");
        GLYPHS.put("fa-check-circle", "\u2714");
        GLYPHS.put("fa-times", "\u2717");
        GLYPHS.put("fa-times-circle", "\u2716");
        GLYPHS.put("fa-clock-o", "\u25F7");
    }

    public FontAwesomeText(Context context) {
        super(context);
    }

    public FontAwesomeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(String faIcon) {
        String glyph = GLYPHS.get(faIcon);
        if (glyph == null) {
            glyph = faIcon.startsWith("fa-") ? faIcon.substring(3) : faIcon;
        }
        setText(glyph);
    }
}

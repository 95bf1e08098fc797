package unnamed;

/** Text alignment read from a theme attribute (ThemeUtils.getThemeTextAlignment): 0 start, 1 center, 2 end. */
public enum TextAlignment { START, CENTER, END }

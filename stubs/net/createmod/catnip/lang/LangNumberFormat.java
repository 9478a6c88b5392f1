// Stand-in for Catnip's LangNumberFormat: numbers for tooltips, grouped, at most two decimals.
package net.createmod.catnip.lang;

import java.text.NumberFormat;
import java.util.Locale;

public class LangNumberFormat {
    public static String format(double value) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.ROOT);
        format.setMaximumFractionDigits(2);
        return format.format(value);
    }
}

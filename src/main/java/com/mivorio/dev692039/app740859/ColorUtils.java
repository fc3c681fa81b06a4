/*
 * Holds Android state sets for building state lists, plus three color helpers: a CIEDE2000
 * distance between L*a*b* colors, an HSV darkening step and a brightness test for choosing light
 * text. The helpers are stateless and share no data.
 */
package com.mivorio.dev692039.app740859;

import android.graphics.Color;

/**
 * A set of color-related utilities
 * <p>
 * This class also defines some state sets, built from Android's state attributes,
 * to build state lists.
 */

public final class ColorUtils {
	/**
	 * A negative attribute id means the state must be absent, so this set matches views that are
	 * not enabled.
	 */
	static final int[] STATE_DISABLED = new int[]{-android.R.attr.state_enabled};
	static final int[] STATE_FOCUSED = new int[]{android.R.attr.state_focused};
	static final int[] STATE_ACTIVATED = new int[]{android.R.attr.state_activated};
	static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed};
	static final int[] STATE_CHECKED = new int[]{android.R.attr.state_checked};
	static final int[] STATE_SELECTED = new int[]{android.R.attr.state_selected};

	static final int[] STATE_NOT_PRESSED_NOT_FOCUSED = new int[]{-android.R.attr.state_pressed, -android.R.attr.state_focused};
	/**
	 * Matches any state, so it fits as the last, default entry of a list.
	 */
	static final int[] STATE_EMPTY = new int[]{};

	static final int[] STATE_PRESSED_ENABLED = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
	static final int[] STATE_FOCUSED_ENABLED = new int[]{android.R.attr.state_focused, android.R.attr.state_enabled};
	static final int[] STATE_CHECKED_ENABLED = new int[]{android.R.attr.state_checked, android.R.attr.state_enabled};
	static final int[] STATE_SELECTED_ENABLED = new int[]{android.R.attr.state_selected, android.R.attr.state_enabled};

	/**
	 * CIEDE2000 color difference of two L*a*b* colors
	 */
	public static double ciede2000(double[] lab1, double[] lab2) {
		// Each array must hold at least three values, read as L*, a* and b*.
		double l1 = lab1[0];
		double a1 = lab1[1];
		double b1 = lab1[2];
		double l2 = lab2[0];
		double a2 = lab2[1];
		double b2 = lab2[2];
		double meanL = (l1 + l2) / 2.0D;
		double meanC = (Math.sqrt(a1 * a1 + b1 * b1) + Math.sqrt(a2 * a2 + b2 * b2)) / 2.0D;
		// G is 0.5 for grey colors (mean chroma 0) and shrinks as chroma grows; at a mean chroma
		// of 25 it is about 0.146.
		double g = (1.0D - Math.sqrt(Math.pow(meanC, 7.0D) / (Math.pow(meanC, 7.0D) + Math.pow(25.0D, 7.0D)))) / 2.0D;
		double a1Prime = a1 * (1.0D + g);
		double a2Prime = a2 * (g + 1.0D);
		double c1Prime = Math.sqrt(a1Prime * a1Prime + b1 * b1);
		double c2Prime = Math.sqrt(a2Prime * a2Prime + b2 * b2);
		double meanCPrime = (c1Prime + c2Prime) / 2.0D;
		// atan2 gives angles in (-π, π]; negative ones get 2π added, so hues lie in [0, 2π). For
		// example, -π/2 becomes 3π/2.
		double h1Prime = Math.atan2(b1, a1Prime) + (Math.atan2(b1, a1Prime) < 0.0D ? 1 : 0) * 2.0D * Math.PI;
		double h2Prime = Math.atan2(b2, a2Prime) + (Math.atan2(b2, a2Prime) < 0.0D ? 1 : 0) * 2.0D * Math.PI;
		double meanH;
		// Hues on either side of 0 are averaged around the circle: 0.1 and 6.1 differ by 6.0 > π,
		// giving (0.1+6.1+2π)/2 ≈ 6.24.
		if (Math.abs(h1Prime - h2Prime) > Math.PI) {
			meanH = (h1Prime + h2Prime + 2.0D * Math.PI) / 2.0D;
		} else {
			meanH = (h1Prime + h2Prime) / 2.0D;
		}

		// The offsets are 30°, 6° and 63° in radians.
		double t = 1.0D - 0.17D * Math.cos(meanH - 0.5235987755982988D) + 0.24D * Math.cos(2.0D * meanH) + 0.32D * Math.cos(3.0D * meanH + 0.10471975511965977D) - 0.2D * Math.cos(4.0D * meanH - 1.0995574287564276D);
		double deltaHue;
		// This is the signed shortest hue step: from 6.1 to 0.1 it is 0.1-6.1+2π ≈ 0.28.
		if (Math.abs(h1Prime - h2Prime) <= Math.PI) {
			deltaHue = h2Prime - h1Prime;
		} else if (h2Prime <= h1Prime) {
			deltaHue = h2Prime - h1Prime + 2.0D * Math.PI;
		} else {
			deltaHue = h2Prime - h1Prime - 2.0D * Math.PI;
		}

		double deltaL = l2 - l1;
		double deltaC = c2Prime - c1Prime;
		double deltaH = 2.0D * Math.sqrt(c1Prime * c2Prime) * Math.sin(deltaHue / 2.0D);
		// The lightness weight is 1 at L=50 and about 1.75 at L=100.
		double sL = 1.0D + 0.015D * (meanL - 50.0D) * (meanL - 50.0D) / Math.sqrt((meanL - 50.0D) * (meanL - 50.0D) + 20.0D);
		double sC = 1.0D + 0.045D * meanCPrime;
		double sH = t * (0.015D * meanCPrime) + 1.0D;
		double deltaTheta = 0.5235987755982988D * Math.exp(-((57.29577951308232D * meanH - 275.0D) / 25.0D) * ((57.29577951308232D * meanH - 275.0D) / 25.0D));
		double rotation = -2.0D * Math.sqrt(Math.pow(meanCPrime, 7.0D) / (Math.pow(meanCPrime, 7.0D) + Math.pow(25.0D, 7.0D)));
		return Math.sqrt(Math.sin(2.0D * deltaTheta) * rotation * (deltaC / (1.0D * sC)) * (deltaH / (1.0D * sH)) + (deltaL / (1.0D * sL) * (deltaL / (1.0D * sL)) + deltaC / (1.0D * sC) * (deltaC / (1.0D * sC)) + deltaH / (1.0D * sH) * (deltaH / (1.0D * sH))));
	}

	/**
	 * Darkens a color based on HSV model
	 *
	 * @return darkened, same alpha
	 */
	public static int darkenColor(int color) {
		float hsv[] = new float[3];
		Color.colorToHSV(color, hsv);
		hsv[2] *= 0.8f;
		return Color.HSVToColor(Color.alpha(color), hsv);
	}

	/**
	 * Check if color is dark, will be used to decide if the text should be white
	 * or not
	 *
	 * @return true if color is dark
	 */
	public static boolean isDarkColor(int color) {
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);
		// This is a weighted squared brightness compared against 130²: pure blue gives about 4421
		// and counts as dark, while pure green gives about 44932 and does not.
		int p = (int) (g * g * 0.691D + r * r * 0.241D + b * b * 0.068D);
		return p < 130 * 130;
	}
}

package com.priroto.landato.beta.view;

import android.graphics.Typeface;

/**
 * The keyboard's look, as the clipboard panel asks for it.
 */
public class KPTLandatoTheme {

	/** The typeface of the panel's labels: no font file is named, so the platform's default. */
	public Typeface getCustomFontTypeface() {
		return Typeface.DEFAULT;
	}
}

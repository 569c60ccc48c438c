package com.priroto.landato.beta.settings;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KPTPersonalizeSuggestionsTest {

	@Test
	public void entriesAreDisabledUntilTheCoreIsInitialized() {
		KPTPersonalizeSuggestions activity = Robolectric.buildActivity(KPTPersonalizeSuggestions.class).setup().get();
		assertFalse(activity.findPreference("Learn").isEnabled());
	}
}

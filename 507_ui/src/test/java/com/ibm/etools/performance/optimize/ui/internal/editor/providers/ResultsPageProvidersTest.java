/*
 * Unit tests for the results page's filter, age-label decorator and combo fix attribute, run
 * without creating any controls. Results and rules are dynamic proxies whose handlers answer one
 * or two methods by name and return null for every other method. Suggestion sections are anonymous
 * subclasses with empty UI hooks around such a fake rule.
 */
package com.ibm.etools.performance.optimize.ui.internal.editor.providers;

import static org.junit.Assert.*;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.junit.Test;

import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceResult;
import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule;
import com.ibm.etools.performance.optimize.ui.SuggestionSection;
import com.ibm.etools.performance.optimize.ui.autofix.IAutomaticFixTableComboAttribute;
import com.ibm.etools.performance.optimize.ui.internal.autofix.ComboFixTableAttribute;

public class ResultsPageProvidersTest {

	/**
	 * Fakes a result whose getLastRun gives the supplied time in milliseconds; the age label test
	 * expects -1 to read as never.
	 */
	private static IOptimizeWorkspaceResult resultRunAt(final long lastRun) {
		return (IOptimizeWorkspaceResult) Proxy.newProxyInstance(ResultsPageProvidersTest.class.getClassLoader(),
				new Class<?>[] { IOptimizeWorkspaceResult.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return "getLastRun".equals(method.getName()) ? Long.valueOf(lastRun) : null; //$NON-NLS-1$
					}
				});
	}

	/**
	 * Builds a section around a fake rule that reports the given dynamic flag and result; a null
	 * result models a rule that has no result at all.
	 */
	private static SuggestionSection sectionOf(final boolean dynamic, final IOptimizeWorkspaceResult result) {
		final IOptimizeWorkspaceRule theRule = (IOptimizeWorkspaceRule) Proxy.newProxyInstance(
				ResultsPageProvidersTest.class.getClassLoader(), new Class<?>[] { IOptimizeWorkspaceRule.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if ("isDynamic".equals(method.getName())) { //$NON-NLS-1$
							return Boolean.valueOf(dynamic);
						}
						return "getResult".equals(method.getName()) ? result : null; //$NON-NLS-1$
					}
				});
		return new SuggestionSection() {
			{
				// The instance initializer assigns the inherited rule field directly.
				rule = theRule;
			}

			// Left empty: these tests create no controls.
			@Override
			protected void createSection(Composite parent, FormToolkit toolkit) {
			}

			@Override
			protected void displayResults(IOptimizeWorkspaceResult results) {
			}
		};
	}

	/** The results page shows recent results by default; the type filters pick static or dynamic rules. */
	@Test
	public void resultsFilterKeepsRecentAndTypedResults() {
		// One clock reading feeds all the fakes, so the ages are exact; for example, the stale
		// result is 40 days old.
		long now = System.currentTimeMillis();
		SuggestionSection fresh = sectionOf(false, resultRunAt(now));
		SuggestionSection stale = sectionOf(false, resultRunAt(now - TimeUnit.DAYS.toMillis(40)));
		SuggestionSection dynamic = sectionOf(true, resultRunAt(now));
		SuggestionSection neverRun = sectionOf(false, null);

		// The no-argument filter keeps the fresh result but rejects both the 40-day-old one and
		// the section without any result.
		ResultsFilter recent = new ResultsFilter();
		assertTrue(recent.select(null, null, fresh));
		assertFalse(recent.select(null, null, stale));
		assertFalse(recent.select(null, null, neverRun));

		// The static filter ignores age, so the stale result passes, but it drops dynamic rules
		// and sections without results; the dynamic filter keeps the dynamic one.
		ResultsFilter statics = new ResultsFilter(ResultsFilter.FILTER_SHOW_ALL_WITH_STATIC_RESULTS);
		assertTrue(statics.select(null, null, stale));
		assertFalse(statics.select(null, null, dynamic));
		assertFalse(statics.select(null, null, neverRun));
		assertTrue(new ResultsFilter(ResultsFilter.FILTER_SHOW_ALL_WITH_DYNAMIC_RESULTS).select(null, null, dynamic));
	}

	/** A suggestion's title tells the age of its result in the largest whole unit. */
	@Test
	public void ageLabelUsesTheLargestWholeUnit() {
		SuggestionsLabelDecorator decorator = new SuggestionsLabelDecorator();
		long now = System.currentTimeMillis();
		// 90000 ms is 1.5 minutes and reads as 1 whole minute, and 45 days reads as 1 month; a
		// last run of -1, or no result at all, reads as never.
		assertEquals("1 minutes ago", decorator.getAgeLabel(resultRunAt(now - 90000))); //$NON-NLS-1$
		assertEquals("1 months ago", decorator.getAgeLabel(resultRunAt(now - TimeUnit.DAYS.toMillis(45)))); //$NON-NLS-1$
		assertEquals("never", decorator.getAgeLabel(resultRunAt(-1))); //$NON-NLS-1$
		assertEquals("never", decorator.getAgeLabel(null)); //$NON-NLS-1$
	}

	/** The automatic fix table's combo values are indexed densely, skipping missing choices. */
	@Test
	public void comboAttributeIndexesChoicesAndTracksTheNewValue() {
		// The choices carry the values 1 and 9; the constructor gets 1 as the original value, 9 as
		// the fourth argument, and a null slot between the choices.
		IAutomaticFixTableComboAttribute low = choice("low", Integer.valueOf(1)); //$NON-NLS-1$
		IAutomaticFixTableComboAttribute high = choice("high", Integer.valueOf(9)); //$NON-NLS-1$
		ComboFixTableAttribute attribute = new ComboFixTableAttribute("Heap", "heap", Integer.valueOf(1), Integer.valueOf(9), //$NON-NLS-1$ //$NON-NLS-2$
				new IAutomaticFixTableComboAttribute[] { low, null, high });

		// The null slot is skipped, so high (value 9) sits at index 1 rather than 2; value 5
		// matches no choice and gives null.
		assertEquals(Integer.valueOf(1), attribute.getSelectionIndex(Integer.valueOf(9)));
		assertSame(high, attribute.getAttribute(Integer.valueOf(1)));
		assertNull(attribute.getSelectionIndex(Integer.valueOf(5)));
		// Before any change the attribute is unmodified and its original value 1 is not optimized;
		// choosing high's value 9 makes it both modified and optimized.
		assertFalse(attribute.isModified());
		assertFalse(attribute.isOriginalValueOptimized());
		attribute.setNewValue(attribute.getAttribute(Integer.valueOf(1)).getObject());
		assertTrue(attribute.isModified());
		assertTrue(attribute.isNewValueOptimized());
	}

	/**
	 * A minimal combo choice: a label and the value it stands for.
	 */
	private static IAutomaticFixTableComboAttribute choice(final String label, final Object value) {
		return new IAutomaticFixTableComboAttribute() {
			public String getLabel() {
				return label;
			}

			public Object getObject() {
				return value;
			}
		};
	}
}

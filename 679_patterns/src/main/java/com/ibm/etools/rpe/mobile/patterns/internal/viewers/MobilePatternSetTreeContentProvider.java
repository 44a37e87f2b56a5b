/*
 * Supplies a JFace tree viewer with pattern categories from a MobilePatternSet. It hides every
 * category that has no pattern implemented for the current framework, either in itself or in any
 * descendant. inputChanged stores the set, and getElements reads its root categories from it.
 * getChildren and hasChildren apply the same filter to subcategories. The framework from
 * setFramework is read on every filter pass, and getElements needs a MobilePatternSet input to
 * have been set first.
 */
package com.ibm.etools.rpe.mobile.patterns.internal.viewers;

import com.ibm.etools.rpe.mobile.patterns.core.MobilePattern;
import com.ibm.etools.rpe.mobile.patterns.frameworks.IFramework;
import com.ibm.etools.rpe.mobile.patterns.internal.data.MobilePatternCategory;
import com.ibm.etools.rpe.mobile.patterns.internal.data.MobilePatternSet;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class MobilePatternSetTreeContentProvider implements
		ITreeContentProvider {

	private MobilePatternSet mobilePatternSet;
	private IFramework framework;

	/**
	 * {@inheritDoc}
	 */
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof MobilePatternCategory) {
			MobilePatternCategory mobilePatternCategory = (MobilePatternCategory) parentElement;
			return filterEmptyCategories(mobilePatternCategory
					.getMobilePatternSubCategories());
		}

		// Any element that is not a category gets null here rather than an empty array.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object[] getElements(Object inputElement) {
		// Root categories go through the same filter as children, so an empty root category never
		// appears at the top level.
		return filterEmptyCategories(mobilePatternSet.getRootCategories());
	}

	/**
	 * {@inheritDoc}
	 */
	public Object getParent(Object element) {
		if (element instanceof MobilePatternCategory) {
			MobilePatternCategory mobilePatternCategory = (MobilePatternCategory) element;
			return mobilePatternCategory.getParent();
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean hasChildren(Object element) {
		if (element instanceof MobilePatternCategory) {
			MobilePatternCategory mobilePatternCategory = (MobilePatternCategory) element;
			MobilePatternCategory[] mobilePatternSubCategories = mobilePatternCategory
					.getMobilePatternSubCategories();
			if (mobilePatternSubCategories != null) {
				// Uses the same recursive filter as getChildren, so an expand arrow shows only
				// when getChildren would return a non-empty array.
				MobilePatternCategory[] filteredSubCategories = filterEmptyCategories(mobilePatternSubCategories);
				if (filteredSubCategories != null
						&& filteredSubCategories.length > 0) {
					return true;
				}
				return false;
			}
		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	public void dispose() {
	}

	/**
	 * {@inheritDoc}
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		if (newInput instanceof MobilePatternSet) {
			MobilePatternSet mobilePatternSet = (MobilePatternSet) newInput;
			this.mobilePatternSet = mobilePatternSet;
		} else {
			// Any other input clears the stored set, and getElements then has no set to read.
			this.mobilePatternSet = null;
		}
	}

	/**
	 * Keeps categories in their original order and returns an empty array, never null. For
	 * example, A has 2 implemented patterns, B has none but a child with 1, and C has none
	 * anywhere: the result is [A, B].
	 */
	private MobilePatternCategory[] filterEmptyCategories(
			MobilePatternCategory[] mobilePatternCategories) {
		if (mobilePatternCategories != null) {
			List<MobilePatternCategory> filteredMobilePatternCategories = new ArrayList<MobilePatternCategory>();
			for (MobilePatternCategory mobilePatternCategory : mobilePatternCategories) {
				if (categoryContainsImplementedPatterns(mobilePatternCategory)) {
					filteredMobilePatternCategories
							.add(mobilePatternCategory);
				}
			}
			if (filteredMobilePatternCategories.size() > 0) {
				return filteredMobilePatternCategories
						.toArray(new MobilePatternCategory[filteredMobilePatternCategories
								.size()]);
			}
		}
		return new MobilePatternCategory[0];
	}

	/**
	 * Check to see if category has any implemented patterns
	 * 
	 * @param mobilePatternCategory
	 * @return
	 */
	private boolean categoryContainsImplementedPatterns(
			MobilePatternCategory mobilePatternCategory) {

		MobilePattern[] implementedMobilePatterns = mobilePatternCategory
				.getImplementedMobilePatterns(framework);
		if ((implementedMobilePatterns != null)
				&& (implementedMobilePatterns.length > 0)) {
			return true;
		}

		// Depth-first search: the category is kept if a descendant at any depth has an implemented
		// pattern, and the search stops at the first match.
		MobilePatternCategory[] mobilePatternSubCategories = mobilePatternCategory
				.getMobilePatternSubCategories();
		if (mobilePatternSubCategories != null) {
			for (MobilePatternCategory mobilePatternSubCategory : mobilePatternSubCategories) {
				if (categoryContainsImplementedPatterns(mobilePatternSubCategory)) {
					return true;
				}
			}
			return false;
		}

		return false;
	}

	/**
	 * Allows displayed pattern categories to be filtered by a particular
	 * Framework.
	 * 
	 * @param framework
	 *            The framework that should be used to filter displayed pattern
	 *            categories.
	 */
	public void setFramework(IFramework framework) {
		// Only affects later getElements, getChildren and hasChildren calls; nothing is refreshed
		// here.
		this.framework = framework;
	}
}

/*
 * Declares callbacks that report changes to a ResourceBundleType for a named locale. Changes to
 * portlet info, preference names, preference values and preference descriptions pass the old and
 * new text. Two further callbacks report that data was reloaded or disposed. The nested Stub gives
 * every callback an empty body, so a listener can extend it and override only the events it
 * handles.
 */
package com.ibm.etools.portal.model.app10.locale;

import com.ibm.etools.portal.model.app10.ResourceBundleType;

public interface ResourceBundleListener {

	public void portletInfoChanged(
		ResourceBundleType resourceBundle,
		String localeName,
		int infoKey,
		String oldValue,
		String newValue);

	public void preferenceNameChanged(
		ResourceBundleType resourceBundle,
		String localeName,
		String nameKey,
		String oldValue,
		String newValue);

	/**
	 * Here the locale parameter is called locale rather than localeName, but it is the same kind
	 * of String locale name as in the other callbacks.
	 */
	public void preferenceValueChanged(
		ResourceBundleType resourceBundle,
		String locale,
		String nameKey,
		String valueKey,
		String oldValue,
		String newValue);

	public void preferenceDescriptionChanged(
		ResourceBundleType resourceBundle,
		String localeName,
		String nameKey,
		String oldValue,
		String newValue);

	public void dataReloaded(ResourceBundleType resourceBundle, String localeName);

	public void disposed(ResourceBundleType resourceBundle, String localeName);

	/**
	 * A listener that subclasses Stub does not have to implement all six callbacks; any callback
	 * it leaves alone does nothing.
	 */
	public class Stub implements ResourceBundleListener {
		public void portletInfoChanged(
			ResourceBundleType resourceBundle,
			String localeName,
			int infoKey,
			String oldValue,
			String newValue) {
			// do nothing
		}

		public void preferenceNameChanged(
			ResourceBundleType resourceBundle,
			String localeName,
			String nameKey,
			String oldValue,
			String newValue) {
			// do nothing
		}

		public void preferenceValueChanged(
			ResourceBundleType resourceBundle,
			String locale,
			String nameKey,
			String valueKey,
			String oldValue,
			String newValue) {
			// do nothing
		}

		public void preferenceDescriptionChanged(
			ResourceBundleType resourceBundle,
			String localeName,
			String nameKey,
			String oldValue,
			String newValue) {
			// do nothing
		}

		public void dataReloaded(
			ResourceBundleType resourceBundle,
			String localeName) {
			// do nothing
		}

		public void disposed(
			ResourceBundleType resourceBundle,
			String localeName) {
			// do nothing
		}
	}
}

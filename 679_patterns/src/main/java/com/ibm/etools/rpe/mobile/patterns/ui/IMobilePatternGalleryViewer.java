package com.ibm.etools.rpe.mobile.patterns.ui;

import com.ibm.etools.rpe.mobile.patterns.core.MobilePattern;
import com.ibm.etools.rpe.mobile.patterns.frameworks.IFramework;

import org.eclipse.jface.viewers.ISelectionProvider;

/**
 * Interface that defines the behavior for an object that provides concrete UI
 * for selecting mobile patterns. This interface defines the contract between
 * an {@link AbstractPatternGalleryPage} (the consumer of the UI object refering
 * to this interface), and the object that provides the UI, which may be a tree
 * viewer, table viewer, or another type of widget. The contract is:
 * <ol>
 * <li> Provide a way to set the visual enablement of the viewer
 * <li> Provide a way to determine if there are patterns that can be selected in
 * the viewer
 * <li> Provide a way to return the currently selected pattern
 * <li> Provide a way to return the currently selected pattern's framework
 * </ol>
 */
public interface IMobilePatternGalleryViewer extends ISelectionProvider {

	/**
	 * @return The {@link MobilePattern} that is currently selected in the
	 *         underlying viewer. This will be <code>null</code> if nothing is
	 *         currently selected.
	 */
	public MobilePattern getSelectedPattern();
	
	/**
	 * @return The {@link IFramework} which the selected {@link MobilePattern}
	 *         uses. This will be <code>null</code> if no pattern is currently
	 *         selected.
	 */
	public IFramework getSelectedFramework();

	/**
	 * Sets the enabled state of this pattern viewer. If not enabled, then this
	 * pattern viewer should be {@link Control#setEnabled(boolean)} to
	 * <code>false</code>.
	 * 
	 * @param isEnabled
	 *            Indicates whether or not this pattern viewer can be interacted
	 *            with by the user.
	 */
	public void setEnabled(boolean isEnabled);
	
	/**
	 * Indicates whether or not this pattern viewer is enabled.
	 * 
	 * @return <code>true</code> if this pattern viewer is enabled (should return
	 *         {@link Control#getEnabled()}), or <code>false</code> if it's not
	 *         enabled.
	 */
	public boolean isEnabled();
	
	/**
	 * Indicates whether or not this pattern viewer has contents. This method
	 * should return <code>true</code> if there are patterns to display that can
	 * be selected and <code>false</code> if there are no patterns to display.
	 * 
	 * @return <code>true</code> if there are patterns to display, or
	 *         <code>false</code> otherwise.
	 */
	public boolean patternsExist();
	
}

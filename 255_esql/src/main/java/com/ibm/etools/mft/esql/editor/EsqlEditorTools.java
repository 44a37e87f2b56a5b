/*
 * Bundles the helpers one ESQL editor shares: a color manager, a token manager built on those
 * colors and the preference store, a partition scanner and a refresh-partition timer. The
 * constructor registers a listener on the store, and each preference change is handed to the token
 * manager only when it reports that the change affects it. dispose releases the colors and
 * unregisters the listener, after which every getter returns null.
 */
package com.ibm.etools.mft.esql.editor;

import com.ibm.etools.mft.esql.editor.config.IEsqlContentType;
import com.ibm.etools.mft.esql.editor.partition.EsqlDocumentPartitioner;
import com.ibm.etools.mft.esql.editor.partition.EsqlPartitionScanner;
import com.ibm.etools.mft.esql.editor.partition.EsqlRefreshPartitionTimer;
import com.ibm.etools.mft.esql.editor.presentation.EsqlColorManager;
import com.ibm.etools.mft.esql.editor.presentation.EsqlEditorTokenManager;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

public class EsqlEditorTools {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private EsqlColorManager fColorManager;
	private EsqlPartitionScanner fPartitionScanner;

	private EsqlEditorTokenManager fTokenManager;
	private EsqlRefreshPartitionTimer fRefreshPartitionTimer;
	private IPreferenceStore fPreferenceStore;

 	private PreferenceListener fPreferenceListener= new PreferenceListener();

	/**
	 * The token manager receives the same color manager and store, so the colors it uses are the
	 * ones that dispose releases.
	 */
	public EsqlEditorTools(IPreferenceStore store) {
		fPreferenceStore = store;
		fPreferenceStore.addPropertyChangeListener(fPreferenceListener);
		fColorManager = new EsqlColorManager();
		fTokenManager = new EsqlEditorTokenManager(fColorManager,store);
		fPartitionScanner = new EsqlPartitionScanner();
		fRefreshPartitionTimer = new EsqlRefreshPartitionTimer();
	}

	/**
	 * Disposes the tools created for this EsqlEditor
	 */
	public void dispose(){
		fPartitionScanner = null;

		// The null checks here and below make a second call to dispose do nothing.
		if (fColorManager != null) {
			fColorManager.dispose();
			fColorManager = null;
		}

		if (fPreferenceStore!=null) {
			// Unregistering stops the store from calling into this object once its helpers are
			// gone.
			fPreferenceStore.removePropertyChangeListener(fPreferenceListener);
			fPreferenceStore = null;
			fPreferenceListener = null;
		}
		fTokenManager = null;
		fRefreshPartitionTimer = null;
	}

	/**
	 * Returns the color manager, which defines the Esql colors.
	 */
	public  EsqlColorManager getColorManager() {
		return fColorManager;
	}

	/**
	 * Returns the Esql partitions scanner.
	 */
	public EsqlPartitionScanner getPartitionScanner() {
		return fPartitionScanner;
	}

	/**
	 * Returns the Esql editor token manager.
	 */
	public EsqlEditorTokenManager getEditorTokenManager() {
		return fTokenManager;
	}

	/**
	 * Returns the Esql refresh partition timer.
	 */
	public EsqlRefreshPartitionTimer getRefreshPartitionTimer() {
		return fRefreshPartitionTimer;
	}

	/**
	 * Factory method for creating an Esql-specific document partitioner.
	 * @return The created Esql document partitioner
	 */
	public EsqlDocumentPartitioner createDocumentPartitioner() {
		// A new partitioner is built on each call, but all of them share the single scanner held
		// here.
		EsqlDocumentPartitioner partitioner = new EsqlDocumentPartitioner(getPartitionScanner(),IEsqlContentType.ESQL_CONTENT_TYPES);
		return partitioner;
	}

	/**
	 * Lets callers ask whether a preference event matters by delegating to the token manager.
	 */
	public boolean affectsBehavior(PropertyChangeEvent event) {
		return fTokenManager.affectsBehavior(event);
	}

	/**
	 * Called by the inner listener for every store event; it is protected, so a subclass can
	 * override it to react to other preferences.
	 */
	protected void adaptToPreferenceChange(PropertyChangeEvent event) {
		if (fTokenManager.affectsBehavior(event))
			fTokenManager.adaptToPreferenceChange(event);
	}


	/**
	 * An inner, non-static class, so each event reaches the enclosing instance's
	 * adaptToPreferenceChange.
	 */
	private class PreferenceListener implements IPropertyChangeListener {
		public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

		public void propertyChange(PropertyChangeEvent event) {
			adaptToPreferenceChange(event);
		}
	}

}

package com.ibm.etools.sdo.jdbc.ui.internal.deferred.loading;

import com.ibm.etools.sdo.jdbc.ui.internal.JDBCUiPlugin;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.swt.graphics.Image;

/**
 * The placeholder shown in the relationships tree while the relationships of a RelationData are
 * being read from the database. Its text grows by one dot per repaint.
 */
public class LoadingModelNode {
	private final static Set loadingModels = new HashSet();
	private final static Map placeHolders = new HashMap();

	// Controls the number of '.'
	private int count = 0;
	private final Object model;
	private boolean disposed = false;

	/**
	 * One node per model, so repeated requests for the same model return the same placeholder
	 * until dispose removes it.
	 */
	public static LoadingModelNode createPlaceHolder(Object forModel) {
		synchronized (LoadingModelNode.class) {
			LoadingModelNode node = (LoadingModelNode) placeHolders.get(forModel);
			if (node == null) {
				node = new LoadingModelNode(forModel);
				placeHolders.put(forModel, node);
			}
			return node;
		}
	}

	public LoadingModelNode(Object forModel) {
		model = forModel;
	}

	public String getText() {
		String text = ResourceHandler.SEARCHING_FOR_FKR;
		StringBuffer buf = new StringBuffer(text != null ? text : ""); //$NON-NLS-1$
		for (int i = 0; i < count % 4; i++) {
			buf.append('.');
		}
		return buf.toString();
	}

	/** The loading image; each request advances the dots of the text. */
	public Image getImage() {
		count = ++count % 4;
		return JDBCUiPlugin.getImage("loading"); //$NON-NLS-1$
	}

	public boolean isDisposed() {
		return disposed;
	}

	/**
	 * Forgets the model's placeholder and loading mark, so that a later load can begin.
	 */
	public void dispose() {
		synchronized (LoadingModelNode.class) {
			disposed = true;
			placeHolders.remove(model);
			loadingModels.remove(model);
		}
	}

	/**
	 * Checks and marks in one locked step, so only one caller per model gets true until dispose
	 * clears the mark.
	 */
	public static boolean canBeginLoading(Object model) {
		synchronized (LoadingModelNode.class) {
			return loadingModels.add(model);
		}
	}

	public static boolean isBeingLoaded(Object model) {
		synchronized (LoadingModelNode.class) {
			return loadingModels.contains(model);
		}
	}

	public int hashCode() {
		return model.hashCode();
	}

	public boolean equals(Object obj) {
		return obj instanceof LoadingModelNode && model.equals(((LoadingModelNode) obj).model);
	}

	public String toString() {
		return "LoadingModelNode for " + model; //$NON-NLS-1$
	}
}

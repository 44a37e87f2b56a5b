/*
 * Routes each visualizer call for a tag to the first child visualizer in fWebVct that accepts the
 * current node, as judged by IWdoVct.isValidForNode; children are cast to IWdoVct, so each must
 * implement it. Subclasses fill fWebVct in initializeVct, which the constructor calls. Each entry
 * point caches the node, reselects the delegate through setCurrentVct, and forwards the call to
 * it. Switching delegates hides the old one's attribute view.
 */
package com.ibm.etools.webtools.wdotags.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.NoCustomAttributeViewException;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Node;

public abstract  class AbstractWdoVct extends CustomTagVisualizer {

	/**
	 * Candidates are checked in array order and the first match wins; the array must be non-null
	 * before setCurrentVct runs, since it reads the length.
	 */
	protected CustomTagVisualizer[] fWebVct;
	protected CustomTagVisualizer fCurrentVct;
	protected Composite fParentComposite;
	private Node fCachedNode;

	
	public AbstractWdoVct() {
		super();
		// initializeVct runs before any subclass field initializers, so it must not rely on them.
		initializeVct();
	}

	
	protected abstract void initializeVct();

	
	public void createCustomAttributeView(Composite parent)
	throws NoCustomAttributeViewException {
		// The parent is kept even when no delegate exists yet, because updateCustomAttributeView
		// later builds delegate views inside it.
		fParentComposite = parent;
		if (getCurrentVct() != null) {
			getCurrentVct().createCustomAttributeView(parent);
		}
	}

	
	public boolean useCustomAttributeView() {
		return true;
	}

	
	public void disposeCustomAttributeView() {
		if (getCurrentVct() != null) {
			getCurrentVct().disposeCustomAttributeView();
		}
	}

	
	public VisualizerReturnCode doEnd(Context context) {
		VisualizerReturnCode result;
		if (getNode() == null) {
			setNode(context.getSelf());
		}
		setCurrentVct();
		// IGNORE is the answer when no child accepts the node.
		result = VisualizerReturnCode.IGNORE;
		if (getCurrentVct() != null) {
			result = getCurrentVct().doEnd(context);
		}
		return result;
	}

	
	public VisualizerReturnCode doStart(Context context) {
		VisualizerReturnCode result;		
		if (getNode() == null) {
			setNode(context.getSelf());
		}
		setCurrentVct();
		result = VisualizerReturnCode.IGNORE;
		if (getCurrentVct() != null) {
			result = getCurrentVct().doStart(context);
		}
		return result;
	}

	
	public boolean isReadOnlyVisual() {
		// With no accepting child, the tag is reported as read-only.
		boolean result = true;
		setCurrentVct();
		if (getCurrentVct() != null) {
			result = getCurrentVct().isReadOnlyVisual();
		}
		return result;
	}

	
	public void updateCustomAttributeView(Node node) {
		// Unlike doStart and doEnd, the given node always replaces the cached one, so the delegate
		// follows each newly selected tag.
		setNode(node);
		setCurrentVct();
		if (getCurrentVct() != null) {
			// A delegate chosen after the view was first built has no controls yet, so they are
			// created here; a failure is only printed and the steps below still run.
			if (!((IWdoVct) getCurrentVct()).isCreated()) {
				try {
					getCurrentVct().createCustomAttributeView(fParentComposite);
				} catch (NoCustomAttributeViewException e) {
					e.printStackTrace();
				}
			}
			((IWdoVct) getCurrentVct()).setVisible(true);
			fParentComposite.layout();
			getCurrentVct().updateCustomAttributeView(node);
		}
	}

	
	public CustomTagVisualizer getCurrentVct() {
		return fCurrentVct;
	}

	
	protected void setCurrentVct() {
		Node node = getNode();
		// Without a cached node the previous delegate stays in place.
		if (node == null) {
			return;
		}
		
		// keep the current visualizer while it still accepts the node
		if ((fCurrentVct != null) && 
				((IWdoVct) fCurrentVct).isValidForNode(node)) {
			return;
		}
		
		if (fCurrentVct != null) {
			((IWdoVct) fCurrentVct).setVisible(false);
		}
		// pick the first child visualizer that accepts the node
		fCurrentVct = null;
		for (int i = 0; i < fWebVct.length; i++) {
			if (((IWdoVct) fWebVct[i]).isValidForNode(node)) {
				fCurrentVct = fWebVct[i];
				break;
			}
		}
	}

	private Node getNode() {
		return this.fCachedNode;
	}

	private void setNode(Node node) {
		this.fCachedNode = node;
	}
}

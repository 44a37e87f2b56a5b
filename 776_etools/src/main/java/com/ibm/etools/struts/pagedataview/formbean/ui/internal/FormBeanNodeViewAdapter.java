/*
 * Supplies the page data view's label, icon and drag-and-drop transfer ID for form bean nodes
 * through one shared instance. The icon depends on the node type. A property node shows its
 * read/write permissions, a form bean node gets an overlay image from its link, and anything else
 * gets the plain form bean icon.
 */
package com.ibm.etools.struts.pagedataview.formbean.ui.internal;

import com.ibm.etools.struts.Images;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.pagedataview.formbean.FormBeanPageDataNode;
import com.ibm.etools.struts.pagedataview.formbean.FormBeanPropertyPageDataNode;
import com.ibm.etools.struts.pagedataview.formbean.FormBeanPropertyPageDataNode.ReadWritePermissions;
import com.ibm.etools.struts.ui.overlay.StrutsImageWithOverlaysProvider;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import org.eclipse.swt.graphics.Image;

/**
 * UI attributes (label, icon, drag and drop transfer) for form bean nodes
 * and form bean property nodes in the page data view.
 */
public class FormBeanNodeViewAdapter implements IPageDataNodeUIAttribute { 
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static FormBeanNodeViewAdapter singleton;
	private static StrutsImageWithOverlaysProvider decoratedImageProvider = StrutsImageWithOverlaysProvider
			.newInstance();

	protected FormBeanNodeViewAdapter() {
		super();
	}

	public static FormBeanNodeViewAdapter getInstance() {
		if (singleton == null) {
			singleton = new FormBeanNodeViewAdapter();
		}
		return singleton;
	}

	@Override
	public boolean expandOnAdd(IPageDataNode node) {
		return false;
	}

	@Override
	public String getDescription(IPageDataNode node) {
		return null;
	}

	@Override
	public String getDNDTransferID() {
		return "com.ibm.etools.struts.pagedataview.formbean.dnd.FormBeanTransfer"; //$NON-NLS-1$
	}

	@Override
	public Image getIcon(IPageDataNode node) {

		// Property nodes are checked first. A null permission, or one the switch does not handle,
		// falls through to the plain form bean icon.
		if (node instanceof FormBeanPropertyPageDataNode) {
			ReadWritePermissions per = ((FormBeanPropertyPageDataNode)node).getPermissions();
			if (per != null) {
				switch (per) {
				case READ_WRITE: return Images.getDataFormFieldGS16();
				case READ_ONLY: return Images.getDataFormFieldG16();
				case WRITE_ONLY: return Images.getDataFormFieldS16();
				}
			}
			return Images.getFormBean16();
		}
		if (node instanceof FormBeanPageDataNode){
			// The image comes from the shared overlay provider and is keyed on the node's form
			// bean link.
			return decoratedImageProvider.getImage(((FormBeanPageDataNode) node).getFormBeanLink());
		} 
		return Images.getFormBean16();
	}

	@Override
	public String getLabel(IPageDataNode node) {
		// Because of the cast, any node that is not a FormBeanPageDataNode throws
		// ClassCastException. A null or empty class name gives the unbound label. Otherwise
		// instance ID "loginForm" and class "LoginForm" give "loginForm (LoginForm)".
		String name = ((FormBeanPageDataNode) node).getClassName();
		if (name == null || name.equals("")) { //$NON-NLS-1$
			return ResourceHandler.pagedataview_unbound_formbean;
		} else {
			return ((FormBeanPageDataNode) node).getInstanceID() + " (" + name //$NON-NLS-1$
					+ ")"; //$NON-NLS-1$
		}

	}
}

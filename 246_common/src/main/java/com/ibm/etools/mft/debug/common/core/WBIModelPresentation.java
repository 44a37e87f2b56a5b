/*
 * Supplies the debug UI with labels, images and editor choices for breakpoints, markers, files and
 * values. getText asks this model's breakpoints for their own label and falls back to the base
 * label provider, and computeDetail reuses getText to report a value's detail. getEditorInput
 * turns a breakpoint's marker resource, or a file, into a file editor input. getEditorId then
 * picks the workbench's default editor for that file's name, or the default text editor.
 * Attributes passed to setAttribute are kept in a map that isShowVariableTypeNames reads.
 */
package com.ibm.etools.mft.debug.common.core;

import com.ibm.etools.mft.debug.common.WBIDebugPluginImages;
import com.ibm.etools.mft.debug.common.WBIErrorUtils;
import com.ibm.etools.mft.debug.common.breakpoint.IWBIBreakpoint;
import com.ibm.etools.mft.debug.logger.Logger;

import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IValue;
import org.eclipse.debug.ui.IDebugModelPresentation;
import org.eclipse.debug.ui.IDebugView;
import org.eclipse.debug.ui.IValueDetailListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

public class WBIModelPresentation extends LabelProvider implements
        IDebugModelPresentation {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n5724-I66\n(C) Copyright Examplesoft Corporation 2005, 2008. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
            + "restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n\n".intern(); //$NON-NLS-1$

    static Logger logger = Logger.getLogger(WBIModelPresentation.class);
    private static final String PREFIX = "wbi_model_presentation";

    /**
     * Mapping (attribute name - value) for presentation attributes.
     */
    protected HashMap fAttributes = new HashMap(3);

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.debug.ui.IDebugModelPresentation#getText(java.lang.Object)
     */
    public String getText(Object element) {
        // Any exception while building the breakpoint's label is logged to both the error log and
        // the logger. The element then falls through to the base label provider instead of
        // breaking the view.
        try {
            if (element instanceof IWBIBreakpoint) {
                IWBIBreakpoint bkpt = (IWBIBreakpoint) element;
                return bkpt.getLabel();
            }
        } catch (Exception ce) {
            WBIErrorUtils.log(ce);
            logger.error(ce);
        }
        // For anything that is not one of this model's breakpoints, the JFace LabelProvider gives
        // the element's toString, or an empty string for null.
        return super.getText(element);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.debug.ui.IDebugModelPresentation#getImage(java.lang.Object)
     */
    public Image getImage(Object element) {

        // This model's breakpoints get the base provider's image, which is null for a plain
        // LabelProvider.
        if (element instanceof IWBIBreakpoint) {
            return super.getImage(element);
        } else if (element instanceof IMarker) {

            IMarker marker = (IMarker) element;

            // Every marker gets the same enabled-breakpoint image, whatever its type or
            // attributes.
            return WBIDebugPluginImages
                    .getImage("IMG_OBJS_BREAKPOINT_ENABLED_GLOBAL");

        } else {
            return super.getImage(element);

        }
    }

    /**
     * Return whether debug element labels should show the type name of the
     * element's value.
     * 
     * @return <code>true</code> when debug element labels should show the
     *         type name of the element's value, otherwise, <code>false</code>
     */
    protected boolean isShowVariableTypeNames() {
        Boolean visible = (Boolean) fAttributes
                .get(DISPLAY_VARIABLE_TYPE_NAMES);
        // An absent attribute counts as false. setAttribute never stores null, so null here only
        // means the attribute was never set.
        if (visible == null) {
            return false;
        }
        return visible.booleanValue();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.debug.ui.IDebugModelPresentation#getEditorInput(java.lang.Object)
     */
    public IEditorInput getEditorInput(Object element) {
        if (element instanceof IBreakpoint) {

            // Only breakpoints whose marker resource is a file give an input. Any other resource
            // falls through to the null return.
            IResource re = ((IBreakpoint) element).getMarker().getResource();
            if (re instanceof IFile) {
                return new FileEditorInput((IFile) re);
            }
        } else if (element instanceof IFile) {
            return new FileEditorInput((IFile) element);
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.debug.ui.IDebugModelPresentation#getEditorId(org.eclipse.ui.IEditorInput,
     *      java.lang.Object)
     */
    public String getEditorId(IEditorInput input, Object element) {

        IEditorRegistry editorReg = PlatformUI.getWorkbench().getEditorRegistry();

        // The file is looked up in this order: the element as a file, then a breakpoint's marker
        // file, then the input's own name. For example, a breakpoint on a file whose name has no
        // registered default editor returns the default text editor id.
        if (input instanceof IFileEditorInput) {
            if (element instanceof IFile) {
                IFile f = (IFile) element;
                IEditorDescriptor ed = editorReg.getDefaultEditor(f.getName());
                if (ed != null) {
                    return ed.getId();
                } else {
                    return "org.eclipse.ui.DefaultTextEditor";
                }

            } else if (element instanceof IBreakpoint) {
                IBreakpoint bkpt = (IBreakpoint) element;
                IResource re = bkpt.getMarker().getResource();
                if (re instanceof IFile) {
                    IFile f = (IFile) re;
                    IEditorDescriptor ed = editorReg.getDefaultEditor(f.getName());
                    if (ed != null) {
                        return ed.getId();
                    } else {
                        return "org.eclipse.ui.DefaultTextEditor";
                    }

                }
            }
        }
        // Reached for non-file inputs, or for elements that are neither files nor file-backed
        // breakpoints. The input itself must not be null here.
        IEditorDescriptor editorDescriptor = editorReg.getDefaultEditor(input.getName());
        if (editorDescriptor != null) {
            return editorDescriptor.getId();
        } else {
            return "org.eclipse.ui.DefaultTextEditor";
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.debug.ui.IDebugModelPresentation#setAttribute(java.lang.String,
     *      java.lang.Object)
     */
    public void setAttribute(String id, Object value) {
        // Null values are ignored, so an attribute cannot be cleared once set, and its earlier
        // value stays in effect.
        if (value == null) {
            return;
        }
        fAttributes.put(id, value);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.debug.ui.IDebugModelPresentation#dispose()
     */
    public void dispose() { // nothing to cleanup yet
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.debug.ui.IDebugModelPresentation#computeDetail(org.eclipse
     * .debug.core.model.IValue,
     * org.eclipse.debug.ui.IValueDetailListener)
     */
    public void computeDetail(IValue value, IValueDetailListener listener) {
        try {
            // The instanceof test is false only for null, so a null value gets no detail callback.
            if (value instanceof IValue) {
                String detail = getText(value);
                listener.detailComputed(value, detail);
            }

        } catch (Exception e) {
            // Failures, including one thrown by the listener, are only printed, so the listener
            // may never receive a detail.
            e.printStackTrace();
        }

    }

    /**
     * Returns the IModelPresentation for the current active Debug View.
     * @param id
     * @return the IModelPresentation
     */
    protected IDebugModelPresentation getModelPresentation(String id) {
        // Stays null, and so makes the method return null, when there is no active window, no
        // active page, or no open Debug View, or when the view does not adapt to IDebugView.
        IDebugView debugView = null;

        // If there is a Debug View in the UI, ask it for its presentation.
        IWorkbenchWindow window = PlatformUI.getWorkbench()
                .getActiveWorkbenchWindow();
        if (window != null) {
            IWorkbenchPage page = window.getActivePage();

            if (page != null) {
                IWorkbenchPart part = page
                        .findView("org.eclipse.debug.ui.DebugView");

                if (part != null) {
                    debugView = (IDebugView) part
                            .getAdapter(IDebugView.class);
                }
            }
        }

        if (debugView != null) {
            // Asks the Debug View for its presentation of the given debug model id.
            return debugView.getPresentation(id);
        } else {
            return null;
        }
    }

}

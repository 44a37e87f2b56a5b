/*
 * Decides how data dragged from the page data view, or a code generation model dropped from the
 * palette, lands on a node of a JSF page: inserted as new tags, bound to the target, both, or
 * rejected. checkDrop classifies the target node by its tag library URI and local name and stores
 * the outcome in the shared result field. The drop-target, hint and action callbacks and
 * handlePaletteDrop then read that field, so a hint or action reflects the most recent
 * classification. Insert drops build a code generation model, configure it in the wizard and hand
 * it to the first extension provider that supplies an insert operation. Bind drops turn the model
 * into an HTML command that runs before the drop action. Both action paths publish the page's edit
 * domain through EditDomainUtil while they work, then release and unset it in finally blocks.
 */
package com.ibm.etools.jsf.databind.dnd;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.databind.ICodeGenInsertOperation;
import com.ibm.etools.jsf.databind.commands.builder.BindingCommandFactory;
import com.ibm.etools.jsf.databind.generator.ICGInsertionProvider;
import com.ibm.etools.jsf.internal.databind.CommandUtil;
import com.ibm.etools.jsf.internal.databind.LibraryBindingUtil;
import com.ibm.etools.jsf.internal.databind.templates.DataTemplate;
import com.ibm.etools.jsf.internal.databind.templates.TemplateProvider;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.internal.vis.databind.BindingHelper;
import com.ibm.etools.jsf.library.internal.model.ChildTagsTemplateType;
import com.ibm.etools.jsf.library.internal.model.DataBindingType;
import com.ibm.etools.jsf.library.internal.model.DropIntentType;
import com.ibm.etools.jsf.library.internal.model.TagType;
import com.ibm.etools.jsf.library.util.JsfLibraryUtil;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.preferences.JsfTagModeUtil;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webtools.model.ModelManager;
import com.ibm.etools.webtools.model.WebModelCreationException;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.util.ModelUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.exceptions.UserCancelledException;
import com.ibm.etools.webtools.pagedataview.PageDataViewRegistryReader;
import com.ibm.etools.webtools.pagedataview.data.IEClassPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropActionConfig;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropHint;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropTargetConfig;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropTargetDescription;
import com.ibm.etools.webtools.pagedataview.ui.dnd.IDropActionMediator;
import com.ibm.etools.webtools.pagedataview.ui.dnd.IDropColleague;

import java.text.MessageFormat;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * This class is used to handle drop gestures for the data view
 * and the palette (handlePaletteDrop) and delegates any actual
 * work over to the code generation wizard to obtain additional
 * user input -- this method simply preconfigures the wizard to
 * provide the required generation support via pre-configuration
 * of the code generation model.
 */
@SuppressWarnings("restriction")
public class JSFDropActionMediator implements IDropActionMediator {
    /**
     * Outcome tags for checkDrop; they are only compared with equals, so a match depends on the
     * text, not on the instance.
     */
    private static final String invalidDrop = new String("invalidDrop"); //$NON-NLS-1$
    private static final String insertCase = new String("insertCase");   //$NON-NLS-1$
    private static final String bindCase = new String("bindCase");       //$NON-NLS-1$
    private static final String ignoreDrop = new String("ignoreDrop");   //$NON-NLS-1$
    private static final String bindAndInsert = new String("bindAndInsert"); //$NON-NLS-1$
    private static final String insertChildTags = new String("insertChildTags"); //$NON-NLS-1$
    
    /**
     * Last classification made by checkDrop. Every path through checkDrop overwrites it, and
     * getDropHint, getDropActionConfig and handlePaletteDrop read it afterwards, so they depend on
     * checkDrop having run for the same target first. It starts null, which matches none of the
     * tags.
     */
    private String result = null;

	public JSFDropActionMediator() {
		super();
	}

	/**
	 * Returns the drop configuration for the given target, or null if the
	 * target is not on a JSF page or the drop should be ignored.  The 
	 * return value determines whether or not the user will be allowed to
	 * drop the selected data onto the target.
	 * 
	 * This is a callback function.
	 */
	public DropTargetConfig getDropTargetConfig(final IDropColleague colleague, final IPageDataNode[] dropObjects, final DropTargetDescription target) {
	    Node targetNode = target.getTargetNode();
        // A null target or a non-JSF document falls to the else branch and gets null, refusing the
        // drop; the page test runs on the document that owns the target node.
        if (targetNode != null && JsfComponentUtil.isJsfPage(JsfCommandUtil.getDocument(targetNode))) {
            try {
                DropTargetConfig config = new DropTargetConfig((short) 0, null);
                // Classifies with the dropped page data nodes and no code generation model, which
                // sets result.
                checkDrop(dropObjects, null, target.getTargetNode());
    			if (ignoreDrop.equals(result)) {
                    return null;
                } else if (invalidDrop.equals(result)) {
                    // Operation 3 marks a rejected location; getDropHint shows the no-op image for
                    // any operation other than 1 and 2.
                    config.dropOperation = 3;
                }
                else if (insertCase.equals(result)) {
    	            config.dropOperation = 1;
                } else {
                    // Bind, bindAndInsert and insertChildTags all map to operation 2 and carry the
                    // target node, which getDropHint later uses to name the component.
                    config.dropOperation = 2;
                    config.dropTarget = new DropTargetObject(target.getTargetNode());
                }
    			return config;
    		}
    		catch (Exception e) {
    			JsfPlugin.log(e);
    		    // Any failure while classifying is logged and still yields a config, built with 2
    		    // and no drop target.
    		    return new DropTargetConfig((short) 2, null);
    		}
        }
        else {
            // If the target is not JSF then return null
            return null;
        }
	}

	/**
	 * Builds the hover message and image for the operation that getDropTargetConfig chose.
	 */
	public DropHint getDropHint(final IDropColleague colleague, final IPageDataNode[] dropObjects, final DropTargetDescription target, final short dropOperation) {
		String dataName;
		// More than one dropped node is described by a generic message instead of a name.
		if (dropObjects.length > 1) {
		    dataName = Messages.JSFDropActionMediator_SelectedData;
		} else {
			// For a single dropped node, show its binding name in quotes
			IBindingAttribute attrs = (IBindingAttribute) dropObjects[0].getAdapter(IBindingAttribute.ADAPTER_KEY);
			// Example: a node whose binding name is customer becomes the quoted text "customer"
			// inside the hint message.
			dataName = "\""+attrs.getName(dropObjects[0])+"\""; //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (dropOperation == 2) {
			Node targetNode = target.getTargetNode();
            String componentName = null;
            // Only elements carry an id; for an element the DOM returns an empty string when id is
            // absent, so the next test catches both null and empty.
            if (targetNode.getNodeType() == Node.ELEMENT_NODE) {
        		componentName = ((Element) targetNode).getAttribute("id"); //$NON-NLS-1$
            }
    		if ((componentName == null) || ("".equals(componentName))) { //$NON-NLS-1$
    			// Falls back to the qualified node name, so an h:inputText with no id is shown as
    			// h:inputText.
    			componentName = targetNode.getNodeName();
    		}
		    String msg;
		    msg = MessageFormat.format(Messages.JSFDropActionMediator_BindControl, dataName, componentName);
            // The target's prefix is resolved to its tag library URI, so tags are recognized
            // whatever prefix the page declares.
            String uri = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(targetNode)).getUriForPrefix(targetNode.getPrefix());
            String tagName = targetNode.getLocalName();
            IPageDataNode commonRootNode =
            	CommandUtil.findCommonRootNode(dropObjects);
            // Data table targets override the generic bind message: list data inserts columns, and
            // anything else gets the invalid-location hint, matching the list check checkDrop
            // makes for the same tags.
            if (standardDataTableTargeted(uri, tagName)) {
            	if (BindingHelper.isListNode(commonRootNode)) {
                    // Several nodes, or a single node that is itself a list, produce the
                    // multiple-columns message; a single scalar field gives the single-column
                    // message.
                    if (dropObjects.length > 1 || BindingHelper.isListNode(dropObjects[0])) {
                        msg = MessageFormat.format(Messages.JsfDropActionMediator_InsertMultipleColumns, dataName);
                    } 
                    else {
                        msg = MessageFormat.format(Messages.JsfDropActionMediator_InsertSingleColumn, dataName);
                    }
		            return new DropHint(DropHint.DEFAULT_INSERT_IMAGE, msg);
            	}
            	else {
            		msg = Messages.JsfDropActionMediator_InvalidLocation;
            		return new DropHint(DropHint.DEFAULT_NOOP_IMAGE, msg); 
            	}
            } else if (("http://www.ibm.com/jsf/html_extended".equals(uri)) && "panelFormBox".equals(tagName)) { //$NON-NLS-1$ //$NON-NLS-2$
                if (dropObjects.length > 1) {
                    msg = MessageFormat.format(Messages.JSFDropActionMediator_InsertFormItems, dataName);
                }
                else {
                    msg = MessageFormat.format(Messages.JSFDropActionMediator_InsertSingleFormItem, dataName);
                }
                return new DropHint(DropHint.DEFAULT_INSERT_IMAGE, msg);
            }
            else if (bindAndInsert.equals(result)) {
                msg = MessageFormat.format(Messages.JSFDropActionMediator_BindAndInsertControls, dataName, componentName);
                return new DropHint(DropHint.DEFAULT_BIND_IMAGE, msg);
            }
            else if (insertChildTags.equals(result)) {
                msg = MessageFormat.format(Messages.JSFDropActionMediator_InsertNewControls, dataName);
                return new DropHint(DropHint.DEFAULT_INSERT_IMAGE, msg);
            }
			// A plain bind keeps the message built from the data and component names.
			return new DropHint(DropHint.DEFAULT_BIND_IMAGE, msg);
		} else if (dropOperation == 1) {
		    String msg = MessageFormat.format(Messages.JSFDropActionMediator_InsertNewControls, dataName);
			return new DropHint(DropHint.DEFAULT_INSERT_IMAGE, msg);
		} else {
		    String msg = Messages.JsfDropActionMediator_InvalidLocation;
			return new DropHint(DropHint.DEFAULT_NOOP_IMAGE, msg);
		}
	}

	/**
	 * Inserts new controls through the code generation wizard for an insert
	 * drop, or prepares a binding command for the target node otherwise.
	 * Returns null if the code generation model could not be processed.
     * 
     * This is a callback function.
     */
	public DropActionConfig getDropActionConfig(final IDropColleague colleague, final IPageDataNode[] dropObjects, final DropTargetDescription target, final short dropOperation) {
		// Stays empty for an insert drop; for a bind drop it carries the command to run before the
		// drop action.
		DropActionConfig ret = new DropActionConfig();
        Node targetNode = target.getTargetNode();

        try {
            //	Set the edit domain in case we have to pop up dialogs
            try {
                // Resolves the page file from the document's base location so that the JSP model,
                // and through it the edit domain, can be obtained.
                IDOMDocument d = (IDOMDocument) JsfCommandUtil.getDocument(targetNode);
                IProject project = JsfProjectUtil.getProjectForPage(d);
                IPath path = new Path(d.getModel().getBaseLocation());
                IFile file = (IFile) project.getWorkspace().getRoot().findMember(path);
                JSP jsp = null;
                jsp = ModelManager.getModel(project).getJSP(file);
                // Published through EditDomainUtil because runInsertOperation and
                // createBindingCommand fetch the edit domain from there rather than taking it as a
                // parameter.
                EditDomainUtil.setEditDomain(ModelUtil.getEditDomain(jsp));
                if (dropOperation == 1) {
                    try {
                        ICodeGenModel model = CodeGenModelFactory.createCodeGenModel(dropObjects,
                                null, jsp, PageDataViewRegistryReader.getPageTypeOfMediator(this), true);
                        // When result still holds insertChildTags, the special grid check is
                        // skipped and the default wizard configuration is used.
                        if(this.insertChildTags.equals(result)) {
                            CodeGenModelFactory.configureInWizard(model);
                        } else if(this.checkSpecialGridCase(target, model)) {
                            CodeGenModelFactory.configureInWizard(model, true);
                        } else {
                            CodeGenModelFactory.configureInWizard(model);
                        }
                        // If the wizard is cancelled, UserCancelledException skips the insert and
                        // ret is returned empty; other failures are logged and return null.
                        this.runInsertOperation(model);
                    } catch (UserCancelledException e1) {
                        //user backed out of the wizard, do nothing
                    } catch (Exception e) {
                        JsfPlugin.log(e);
                        return null;
                    }
                } else {
                    // Bind path: the model is finalized without the wizard, then turned into a
                    // command on the target's value attribute.
                    try {
                        // Build the code generation model
                        ICodeGenModel model = CodeGenModelFactory.createCodeGenModel(dropObjects, null,
                                jsp, PageDataViewRegistryReader.getPageTypeOfMediator(this), true);
                        // Finalize the model
                        CodeGenModelFactory.finalizeModel(model);
                        // Bind the dropped data to the target node before the drop action runs
                        HTMLCommand cmd = this.createBindingCommand(targetNode, model);
                        // Attached under COMMAND_BEFORE_ACTION so the binding is applied before
                        // the drop action itself runs.
                        ret.addCustomProperty(DropActionConfig.COMMAND_BEFORE_ACTION, cmd);
                    }
                    catch (Exception e) {
                        JsfPlugin.log(e);
                        return null;
                    }
                }
            }
            catch (WebModelCreationException e1) {
                JsfPlugin.log(e1);
                // Returning from inside the try still runs the finally below, so the edit domain
                // is released on every exit.
                return null;
            }
        }
        finally
        {
            // Releases whatever edit domain EditDomainUtil holds, then unsets it even if the
            // release throws, so no stale domain is left for the next drop.
            try {
                // Always release model resources and set the reference to null
                ModelUtil.releaseAndSaveIfNecessaryEditDomain(EditDomainUtil.getEditDomain());
            }
            catch (Exception ex) {
                JsfPlugin.log(ex);
            }
            finally {
                EditDomainUtil.unsetEditDomain();
            }
        }
        // Return the configured drop action
        return ret;
	}

	public void handlePaletteDrop(final ICodeGenModel model, Node target) {
		// Kept in a local so the finally block releases the domain this call obtained; it stays
		// null if the lookup fails before it is assigned.
		HTMLEditDomain editDomain = null;
		// Finalize the model
		CodeGenModelFactory.finalizeModel(model);
		
        // finalizeModel above runs outside this try, so an exception from it reaches the caller
        // without the finally cleanup.
        try {
	        //	Set the edit domain in case we have to pop up dialogs
            IDOMDocument d = (IDOMDocument) JsfCommandUtil.getDocument(target);
            IProject project = JsfProjectUtil.getProjectForPage(d);
            IPath jspPath = new Path(d.getModel().getBaseLocation());
            IFile file = (IFile) project.getWorkspace().getRoot().findMember(jspPath);
            JSP jsp = ModelManager.getModel(project).getJSP(file);
            editDomain = ModelUtil.getEditDomain(jsp);
	        EditDomainUtil.setEditDomain(editDomain);
	        
	        // Ignore text node
	        target = this.ignoreTextNode(target);
	        // A text node target has already been replaced by its parent element so that the
	        // prefix lookup works on a tag; classification uses the palette model with no page
	        // data nodes.
	        checkDrop(null, model, target);
	        // Both insert and bind outcomes run the insert operation for palette drops;
	        // bindAndInsert and insertChildTags match no branch here, so nothing happens for them.
	        if(insertCase.equals(result) || bindCase.equals(result)) {
	            this.runInsertOperation(model);
	        }
	        else if(invalidDrop.equals(result)) {
	            // A dialog is shown only on a UI thread that has a dialog parent; otherwise the
	            // title and description go to standard output.
	            if (Display.getCurrent() != null && EditDomainUtil.getEditDomain().getDialogParent() != null) {
	                MessageDialog.openInformation(EditDomainUtil.getEditDomain().getDialogParent(), Messages.JSFDropActionMediator_InvalidDrop, 
	                        Messages.JSFDropActionMediator_InvalidDropDesc);
	            }
	            else {
	                System.out.println(Messages.JSFDropActionMediator_InvalidDrop);
	                System.out.println(Messages.JSFDropActionMediator_InvalidDropDesc);
	            }
	        }
	        else if(ignoreDrop.equals(result)) {
	            if (Display.getCurrent() != null && EditDomainUtil.getEditDomain().getDialogParent() != null) {
	                MessageDialog.openInformation(EditDomainUtil.getEditDomain().getDialogParent(), Messages.JSFDropActionMediator_IgnoreDrop, 
	                        Messages.JSFDropActionMediator_IgnoreDropDesc);
	            }
	            else {
	                System.out.println(Messages.JSFDropActionMediator_IgnoreDrop);
	                System.out.println(Messages.JSFDropActionMediator_IgnoreDropDesc);
	            }
	        }
		}
		catch (Exception e) {
            JsfPlugin.log(e);
		}
        finally
        {
            // Always release model resources and set the reference to null
            try {
                ModelUtil.releaseAndSaveIfNecessaryEditDomain(editDomain);
            }
            catch (Exception ex) {
                JsfPlugin.log(ex);
            }
            finally {
                EditDomainUtil.unsetEditDomain();
    	    }
        }
	}	
	
	/**
	 * Either pdNodes (data view drop) or codeGenModel (palette drop) is supplied, the other being
	 * null. The first rule that matches decides and returns, so the order of the checks below
	 * matters.
	 */
	private void checkDrop(IPageDataNode[] pdNodes, ICodeGenModel codeGenModel, Node targetNode) {
	    if(targetNode != null) {
            String prefix = targetNode.getPrefix();
            Document doc = JsfCommandUtil.getDocument(targetNode);
            TaglibPrefixUtil taglibs =  TaglibPrefixUtil.getMapperUtil(doc);
        	// Rebuilds the prefix map before the lookup so that taglib declarations currently on
        	// the page are honored.
        	taglibs.rebuildMappings();
            String uri = taglibs.getUriForPrefix(prefix);
            String tagName = targetNode.getLocalName();
			// JSF tags go through the full rule chain; other nodes accept inserted controls unless
			// they belong to a facelet or composite namespace.
			if(JsfComponentUtil.isJsfTag(targetNode)) {
				//check for purely whitespace cases
				if(isWhitespaceTag(targetNode)) {
					result = insertCase;
					return;
				}
				
				if(pdNodes != null) {
					//check for action data and invalid targets
					IPageDataNode node = pdNodes[0];
					if(node != null && "Action".equals(node.getDataCategory())) { //$NON-NLS-1$
						if(!JsfComponentUtil.checkComponentSuperclass(targetNode, "javax.faces.component.UICommand") && //$NON-NLS-1$
							!JsfComponentUtil.checkComponentSuperclass(targetNode, "com.ibm.faces.component.UIRequest")) { //$NON-NLS-1$
							result = invalidDrop;
							return;
						}
					}
				}
	        
		        // Data tables and columns accept only list data; palette drops test the model
		        // root, and data view drops test the common root of the dropped nodes.
		        if(standardDataTableTargeted(uri, tagName)) {
		        	if(codeGenModel != null) {
		                if(! codeGenModel.getRoot().isListNode() ) {
	                        result = invalidDrop;
	                        return;
	                    }
		        	}
		        	else {
	                    IPageDataNode commonRootNode =
	                    	CommandUtil.findCommonRootNode(pdNodes);
	                    if(! BindingHelper.isListNode(commonRootNode)) {
	                        result = invalidDrop;
	                        return;
	                    }
	                }
		        }
		        // Tag library drop intents and the panelFormBox rule apply only when javajet
		        // templates are off.
		        if(! TemplateProvider.useJavajetTemplates()) {
			        String intent = checkLibraryTagDropIntent(uri, tagName);
			        if(intent != null) {
			            result = intent;
			            return;
			        }
			        else if(checkAdditiveCase(uri,tagName)) {
			            return;
			        }
		        }
		        if("http://www.ibm.com/jsf/html_extended".equals(uri) && "progressBar".equals(tagName)) { //$NON-NLS-1$ //$NON-NLS-2$
		            result = invalidDrop;
		            return;
		        }
		        // isFaceletTag sets result itself when it returns true; otherwise result is left
		        // for the rules that follow.
		        if(isFaceletTag(targetNode, uri, tagName)) {
		            return;
		        }
	            if(! checkTreeAndGraph(uri, tagName, targetNode, pdNodes, codeGenModel)) { 
	                result = invalidDrop;
	                return;
	            }
	            // Any JSF tag that passes every earlier rule is bound.
	            result = bindCase;
	            return;
			}
			else {
                if(isFaceletTag(targetNode, uri, tagName)) {
                    return;
                }
                result = insertCase;
                return;
			}
		}
	    // A null target is rejected.
	    result = invalidDrop;
	}

    private void runInsertOperation(ICodeGenModel model) {
        // Get the operation from the extension and get it to insert tags
        // into the page based on an updated model
        String beanType = BindingHelper.getType(model.getRoot().getEnclosedNode());
        ICodeGenInsertOperation operation = null;
        boolean getNext = true;
        Iterator<ICGInsertionProvider> providersIter = ExtensionRegistry.getRegistry().getCGInsertionProviders().iterator();
        // Providers are asked in registry order, and the first one returning a non-null operation
        // wins; the rest are not consulted.
        while (providersIter.hasNext() && getNext) {
            ICGInsertionProvider provider = providersIter.next();
            operation = provider.getOperation(beanType, model, EditDomainUtil.getEditDomain());
            if (operation != null) {
                getNext = false;
            }
        }
        try {
            ProgressMonitorDialog monitorDialog =
                new ProgressMonitorDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
            // Runs on the calling thread (fork false) with no cancel option; any failure,
            // including one from the operation, is logged rather than propagated.
            monitorDialog.run(false, false, operation);
        }
        catch (Exception e) {
            JsfPlugin.log(e);
        }
    }

    private HTMLCommand createBindingCommand(Node targetNode, ICodeGenModel model) {
        // move the selection to the start of the target node
        DocumentRange doc = (DocumentRange)targetNode.getOwnerDocument();
        Range newRange = doc.createRange();

        newRange.setStart(targetNode,0);
        newRange.setEnd(targetNode,0);
        EditDomainUtil.getEditDomain().getSelectionMediator().setRange(newRange);
                    
        // Binds the model to the target's value attribute.
        return BindingCommandFactory.generateCommand(targetNode, "value", model, false);    //$NON-NLS-1$
    }

    private Node ignoreTextNode(Node target) {
        // Only text nodes are replaced by their parent; elements and other node types pass through
        // unchanged.
        if (target.getNodeType() == Node.TEXT_NODE) {
            target = target.getParentNode();
        }
        return target;
    }

    protected boolean isWhitespaceTag(Node targetNode) {
    	// Returns true for container tags that receive inserted controls instead of a binding.
    	String uri = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(targetNode)).getUriForPrefix(targetNode.getPrefix());
        String tagName = targetNode.getLocalName();
        if(TemplateProvider.useJavajetTemplates() && "http://www.ibm.com/jsf/html_extended".equals(uri) && "formItem".equals(tagName)) { //$NON-NLS-1$ //$NON-NLS-2$
            return true;
        }
    	// Each && pair binds tighter than ||, so each line tests one namespace and tag name pair;
    	// for example core view, html form or extended panelBox all return true.
    	if("http://java.sun.com/jsf/core".equals(uri) && "view".equals(tagName) || //$NON-NLS-1$ //$NON-NLS-2$
    	"http://java.sun.com/jsf/core".equals(uri) && "facet".equals(tagName) || //$NON-NLS-1$ //$NON-NLS-2$
    	"http://java.sun.com/jsf/html".equals(uri) && "head".equals(tagName) || //$NON-NLS-1$ //$NON-NLS-2$
    	"http://java.sun.com/jsf/html".equals(uri) && "body".equals(tagName) || //$NON-NLS-1$ //$NON-NLS-2$
    	"http://java.sun.com/jsf/html".equals(uri) && "form".equals(tagName) || //$NON-NLS-1$ //$NON-NLS-2$
    	"http://java.sun.com/jsf/html".equals(uri) && "panelGrid".equals(tagName) || //$NON-NLS-1$ //$NON-NLS-2$
    	"http://java.sun.com/jsf/html".equals(uri) && "panelGroup".equals(tagName) || //$NON-NLS-1$ //$NON-NLS-2$
    	"http://www.ibm.com/jsf/html_extended".equals(uri) && "panelBox".equals(tagName) || //$NON-NLS-1$ //$NON-NLS-2$
    	"http://www.ibm.com/jsf/html_extended".equals(uri) && "panelLayout".equals(tagName) || //$NON-NLS-1$ //$NON-NLS-2$
    	"http://www.ibm.com/jsf/html_extended".equals(uri) && "panelSection".equals(tagName) || //$NON-NLS-1$ //$NON-NLS-2$
    	"http://www.ibm.com/jsf/html_extended".equals(uri) && "panelMenu".equals(tagName) || //$NON-NLS-1$ //$NON-NLS-2$
    	"http://www.ibm.com/jsf/html_extended".equals(uri) && "panelActionbar".equals(tagName) || //$NON-NLS-1$ //$NON-NLS-2$
    	"http://www.ibm.com/jsf/html_extended".equals(uri) && "panelGroupEx".equals(tagName) || //$NON-NLS-1$ //$NON-NLS-2$
    	"http://www.ibm.com/jsf/html_extended".equals(uri) && "panelDialog".equals(tagName) || //$NON-NLS-1$ //$NON-NLS-2$
    	"http://www.ibm.com/jsf/html_extended".equals(uri) && "jspPanel".equals(tagName) || //$NON-NLS-1$ //$NON-NLS-2$
    	"http://www.ibm.com/jsf/html_extended".equals(uri) && "scriptCollector".equals(tagName) || //$NON-NLS-1$ //$NON-NLS-2$
    	"http://www.ibm.com/jsf/html_extended".equals(uri) && "viewFragment".equals(tagName) || //$NON-NLS-1$ //$NON-NLS-2$
    	"http://www.ibm.com/jsf/html_extended".equals(uri) && "formItem".equals(tagName) || //$NON-NLS-1$ //$NON-NLS-2$
    	"http://www.ibm.com/jsf/BrowserFramework".equals(uri) && "bfPanel".equals(tagName) || //$NON-NLS-1$ //$NON-NLS-2$
    	"http://www.ibm.com/jsf/BrowserFramework".equals(uri) && "tabbedPanel".equals(tagName)) { //$NON-NLS-1$ //$NON-NLS-2$
    		return true;
    	}
    	return false;
   }
    
    protected String checkForInsertCase(Node targetNode) {
        return null;
    }
    
    protected boolean checkSpecialGridCase(DropTargetDescription target, ICodeGenModel model) {
        // The grid case applies only when JsfTagModeUtil.isUsingIbmTags is true for the current
        // project.
        if(! JsfTagModeUtil.isUsingIbmTags(JsfProjectUtil.getProject())) {
            return false;
        }
        Node targetNode = target.getTargetNode();
        boolean specialCase = false;
        if(targetNode != null && model != null) {
            Node parentColumn = TableInspectorUtil.getParentColumn(targetNode);
            Node parentDataTable = TableInspectorUtil.getParentDataTable(targetNode);
            // The target must lie inside both a column and a data table, and the model root must
            // be a list.
            if(parentColumn != null && parentDataTable != null) {
                if(model.getRoot().isListNode()) {
                    TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(targetNode.getOwnerDocument());
                    if(mapper != null) {
                        String columnPrefix = parentColumn.getPrefix();
                        String columnURI = mapper.getUriForPrefix(columnPrefix);
                        String dataTablePrefix = parentDataTable.getPrefix();
                        String dataTableURI = mapper.getUriForPrefix(dataTablePrefix);
                        // Both the column and the table must come from the standard or extended
                        // html libraries; for example h:dataTable holding h:column qualifies,
                        // while a column from any other library does not.
                        if(("http://java.sun.com/jsf/html".equals(columnURI) || "http://www.ibm.com/jsf/html_extended".equals(columnURI)) && //$NON-NLS-1$ //$NON-NLS-2$
                          ("http://java.sun.com/jsf/html".equals(dataTableURI) || "http://www.ibm.com/jsf/html_extended".equals(dataTableURI))) { //$NON-NLS-1$ //$NON-NLS-2$
                            specialCase = true;
                        }
                    }
                }
            }
        }
        return specialCase;
    }

    private boolean checkTreeAndGraph(String uri, String tagName, Node targetNode,
            IPageDataNode[] pdNodes, ICodeGenModel codeGenModel) {
        // Only the tree and graph tags of the BrowserFramework namespace are checked; every other
        // tag passes.
        if("http://www.ibm.com/jsf/BrowserFramework".equals(uri) && ("tree".equals(tagName) || //$NON-NLS-1$ //$NON-NLS-2$
                "treeNodeAttr".equals(tagName) || "graphDraw".equals(tagName) || //$NON-NLS-1$ //$NON-NLS-2$
                "graphDrawData".equals(tagName))) { //$NON-NLS-1$
            IPageDataNode root = null, parent = null;
            if(pdNodes != null) {
                // For data view drops only the first dropped node starts the climb, and a null
                // first node fails.
                root = pdNodes[0];
                if(root == null) {
                    return false;
                }
                // climb to the topmost bindable ancestor
                parent = root.getParent();
                // Climbs while the parent has a binding adapter. Example: starting at an EClass
                // node whose parent is an EClass node whose own parent is a bindable non-EClass
                // node, root stops at the middle node.
                while(parent != null && (IBindingAttribute) parent.getAdapter(IBindingAttribute.ADAPTER_KEY) != null) {
                    // stop when climbing from an eclass node to a non-eclass parent
                    if(root instanceof IEClassPageDataNode) {
                        if(!(parent instanceof IEClassPageDataNode)) {
                            break;
                        }
                    }
                    root = parent;
                    parent = root.getParent();
                }
            }
            else if(codeGenModel != null) {
                // Palette drops use the node enclosed by the model root directly, with no climb.
                root = codeGenModel.getRoot().getEnclosedNode();
            }
            // If no root was found, the tag is accepted.
            if(root != null && 
                    !BindingHelper.isValidODCBinding(root, targetNode)) {
                return false;
            }
        }        
        return true;
    }

    private String checkLibraryTagDropIntent(String uri, String tagName) {
        // Looks up the tag's library model; a null return from this method lets checkDrop continue
        // with its remaining rules.
        TagType tagType = JsfLibraryUtil.getTagModel(uri, tagName, null);
        if(tagType != null) {
            DataBindingType tagBinding = tagType.getDataBinding();
            if(tagBinding != null) {
                DropIntentType intent = tagBinding.getDropIntent();
                if(intent != null) {
                    // INSERT with a child-tags template that can be instantiated inserts child
                    // tags; without one it is a plain insert.
                    if(DropIntentType.INSERT.equals(intent)) {
                        ChildTagsTemplateType childType = tagType.getChildTags();
                        if(childType != null) {
                            DataTemplate childTemplate =
                                LibraryBindingUtil.createTemplateInstance(childType);
                            if(childTemplate != null) {
                                return insertChildTags;
                            }
                        }
                        return insertCase;
                    }
                    else if(DropIntentType.BOTH.equals(intent)) {
                        return bindAndInsert;
                    }
                    else if(!tagBinding.isSetMainBindingAttribute()) {
                        return invalidDrop;
                    }
                    return bindCase;
                }
            }
        }
        return null;
    }

    private boolean standardDataTableTargeted(String uri, String tagName) {
        // Matches column and dataTable in the standard html namespace, and columnEx and
        // dataTableEx in the extended one.
        if("http://java.sun.com/jsf/html".equals(uri)) { //$NON-NLS-1$
            if("column".equals(tagName) || //$NON-NLS-1$
              "dataTable".equals(tagName)) { //$NON-NLS-1$
                return true;
            }
        }
        else if("http://www.ibm.com/jsf/html_extended".equals(uri) && //$NON-NLS-1$
            ("columnEx".equals(tagName) || //$NON-NLS-1$
             "dataTableEx".equals(tagName))) { //$NON-NLS-1$
            return true;
        }
        return false;
    }

    private boolean checkAdditiveCase(String uri, String tagName) {
        // Never applies with javajet templates; otherwise panelFormBox sets result to
        // insertChildTags as a side effect.
        if(TemplateProvider.useJavajetTemplates()) {
            return false;
        }
        if("http://www.ibm.com/jsf/html_extended".equals(uri) && //$NON-NLS-1$
            "panelFormBox".equals(tagName)) { //$NON-NLS-1$
            result = insertChildTags;
            return true;
        }
        return false;
    }

    private boolean isFaceletTag(Node targetNode, String uri, String tagName) {
        // An unmapped prefix gives a null uri, which returns false without touching result.
        if(uri != null && tagName != null) {
            
            // Tags from composite component namespaces bind if they accept a value attribute
            if(uri.startsWith("http://java.sun.com/jsf/composite/")) { //$NON-NLS-1$
                // A composite component is bound when it accepts a value attribute and rejected
                // otherwise.
                if(targetNode instanceof Element &&
                    CommandUtil.allowsAttribute((Element) targetNode, "value")) { //$NON-NLS-1$
                    result = bindCase;
                }
                else {
                    result = invalidDrop;
                }
                return true;
            }
            // In the facelets namespace, repeat binds, debug and param reject, and every other tag
            // accepts inserted controls.
            if("http://java.sun.com/jsf/facelets".equals(uri)) { //$NON-NLS-1$
                if("repeat".equals(tagName)) { //$NON-NLS-1$
                    result = bindCase;                        
                }
                else if("debug".equals(tagName) || //$NON-NLS-1$
                  "param".equals(tagName)) { //$NON-NLS-1$
                    result = invalidDrop;
                }
                else {
                    result = insertCase;
                }
                return true;
            }
            if("http://java.sun.com/jsf/composite".equals(uri)) { //$NON-NLS-1$
                // In the composite namespace only implementation accepts inserts; every other tag
                // is rejected.
                if("implementation".equals(tagName)) { //$NON-NLS-1$
                    result = insertCase;
                }
                else {
                    result = invalidDrop;
                }
                return true;
            }
        }
        return false;
    }

}

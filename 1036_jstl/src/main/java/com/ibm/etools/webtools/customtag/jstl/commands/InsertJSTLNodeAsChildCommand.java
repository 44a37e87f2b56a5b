/*
 * Inserts a node as a child through the inherited insert, but first makes sure the project has the
 * JSTL standard taglib feature and that the page declares the JSTL core taglib. The constructor
 * reads the project's web nature. If the JSTL feature is missing, it asks the user Yes, No or
 * Cancel. On Yes it runs a taglib feature operation under a progress dialog and appends the
 * feature id to the nature. On Cancel it sets a flag that the next doInsert reads: that call skips
 * the insert, returns null and clears the flag. Otherwise doInsert declares the core taglib, in
 * the head or on jsp:root, and then delegates to the superclass insert.
 */
package com.ibm.etools.webtools.customtag.jstl.commands;

import com.ibm.etools.webedit.common.commands.InsertHeadObjectCommand;
import com.ibm.etools.webedit.common.commands.JSPRootTaglibDirectiveCommand;
import com.ibm.etools.webedit.common.internal.commands.utils.CommonCommandLabel;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.util.HTMLTaglibDirectiveUtil;
import com.ibm.etools.webtools.customtag.jstl.common.JSTLConstants;
import com.ibm.etools.webtools.customtag.support.common.SourceEditorUtil;
import com.ibm.etools.webtools.pagedataview.commands.InsertNodeAsChildCommand;
import com.ibm.etools.webtools.webproject.features.taglibs.StandardTaglibFeatureOperation;
import com.ibm.etools.webtools.webproject.features.taglibs.TaglibFeatureOperation;
import com.ibm.itp.wt.nature.IBaseWebNature;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import com.ibm.iwt.webproject.WebProjectInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.ranges.Range;

public class InsertJSTLNodeAsChildCommand extends InsertNodeAsChildCommand{

	/**
	 * Set only by a Cancel answer in the constructor's prompt and cleared by doInsert, so exactly
	 * one following insert is skipped.
	 */
	private boolean cancelAction;

	public InsertJSTLNodeAsChildCommand(NodeFactory nodeFactory) {
		super(nodeFactory);
		// Runs when the command is created, so the prompt and any library import finish before
		// doInsert can run.
		checkOnDemandJarLoading();
	}
	
	/*
	 *  check On Demand loading of JSTL tag libs
	 * -check if it is jsp document
	 * -check if jstl jars exist - if not prompt user
	 * -if user chooses to add the jstl jars to runtime then add them from built-in repository
	 *  if the user cancels, the following insert is skipped
	 * 
	 */
	private void checkOnDemandJarLoading ()
	{
		// are we in jsp document
		HTMLEditDomain domain = SourceEditorUtil.getDomain();
		if (domain != null)
		{
			if (SourceEditorUtil.isJSPEnabled (domain.getModel()))
			{
				// check if JSTL libs exist in the runtime, if not prompt user
				IProject project = SourceEditorUtil.getProject();
				if (project != null)
				{
					// Stays true unless the nature already lists the JSTL standard feature id.
					boolean importLibs = true;
					
					IBaseWebNature nature = WebNatureRuntimeUtilities.getRuntime(project);
					if (nature != null)
					{
						String[] featureIDs = nature.getFeatureIds();
						for (int ix=0; ix<featureIDs.length; ix++)
						{
							if (featureIDs[ix].equals (JSTLConstants.JSTL_STANDARD_FEATURE_ID))
							{
								importLibs = false;
								break;
							}
						}	
										
						// A No answer leaves cancelAction false and installs nothing, so the
						// insert still proceeds without the libraries.
						if (importLibs == true)
						{
							 Shell shell = ((HTMLCommandTarget)domain).getDialogParent();
							
							String message = JSTLConstants.ONDEMAND_JSTL_IMPORT_LIB_QUESTION;
							
							MessageBox query = new MessageBox(shell, SWT.YES | SWT.NO | SWT.CANCEL);
							query.setMessage(message);
							
							int rc = query.open();
							if (rc == SWT.CANCEL)
							{
								// remember that we are canceling so the following insert is skipped
								this.cancelAction = true;
							}
							else if (rc == SWT.YES)
							{
							try{
								WebProjectInfo projectInfo = new WebProjectInfo ();
								projectInfo.setProject( project );
								projectInfo.setFeatureIds(new String[] { JSTLConstants.JSTL_STANDARD_FEATURE_ID });
								TaglibFeatureOperation tfo = new StandardTaglibFeatureOperation();
								tfo.setWebProjectInfo( projectInfo );
								tfo.setTaglibType (1);
								
								// Runs forked and cancelable. Failures or interruption are only
								// printed, and the feature id below is appended regardless.
								new ProgressMonitorDialog(shell).run(true,true,tfo);
							}
							catch (InvocationTargetException exc)
							{
								exc.printStackTrace();
							} 
							catch (InterruptedException exc)
							{
								exc.printStackTrace();
							}
								//add jstl support to runtime
								
								String[] curFeatureIDs =  featureIDs;
								// Grows the array by one, e.g. a nature with 2 ids gets a
								// 3-element array with the JSTL id at index 2.
								featureIDs = new  String [curFeatureIDs.length + 1];
								System.arraycopy(curFeatureIDs, 0, featureIDs, 0, curFeatureIDs.length);
								
								featureIDs[curFeatureIDs.length] = JSTLConstants.JSTL_STANDARD_FEATURE_ID;
								
								try{
									// Only reached on Yes, after the operation has run.
									nature.setFeatureIds(featureIDs);
								}
								catch (CoreException exc){exc.printStackTrace();}
							}
						}
					}
				}
			}
		}
	}
	protected Range doInsert(Document document, Range range, NodeFactory nodeFactory) {
		// Stays null when the insert is skipped because of a cancel.
		Range result = null;
		if (this.cancelAction == false)
		{
			// Ordinary JSP or HTML pages take the directive through the head-object command;
			// XML-syntax JSP documents declare it on the root element instead.
			boolean shouldUseHeadTag = !HTMLTaglibDirectiveUtil.isJSPDocuments(((HTMLCommandTarget)getDomain()).getActiveModel());
			// Holds only the core prefix, so the loop runs once; adding entries here declares more
			// taglibs the same way.
			Map prefixMap = new HashMap();
			prefixMap.put(JSTLConstants.PREFIX_CORE, JSTLConstants.URI_CORE );

			Iterator iter = prefixMap.keySet().iterator();
			while (iter.hasNext()) {
				String prefix = (String)iter.next();
				String uri = (String) prefixMap.get(prefix);
				RangeCommand rc = null;

				if ( shouldUseHeadTag ) {
					InsertHeadObjectCommand ic = new InsertHeadObjectCommand();
					ic.setSelectionMediator(((HTMLCommandTarget)getDomain()).getSelectionMediator());
					ic.getDirectiveTaglibFilter(uri,prefix);
					rc = ic;
				}
				else {
					// JSP documents get the taglib declared on the jsp:root element
					Element root = HTMLTaglibDirectiveUtil.getJSPRootElement(((HTMLCommandTarget)getDomain()).getActiveModel());
					JSPRootTaglibDirectiveCommand ic =
						new JSPRootTaglibDirectiveCommand(CommonCommandLabel.LABEL_INSERT_HEAD_TAG, root, prefix, uri);
					ic.setSelectionMediator(((HTMLCommandTarget)getDomain()).getSelectionMediator());
					rc = ic;
				}	
				
				if (rc != null) {
					rc.setCommandTarget(getCommandTarget());
					// Each directive command runs immediately against this command's target,
					// before the node itself is inserted.
					rc.execute();
				}
			} // end while
			// Delegates the real node insertion only after the taglib declarations are in place.
			result = super.doInsert(document, range, nodeFactory);
			}
			else
			{
				// Consumes the cancel so the next insert on this command proceeds normally.
				this.cancelAction = false;
			}
		return result;
	}
}

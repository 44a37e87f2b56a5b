/*
 * Builds a report chapter for one message flow file. setMainSource must run first: it loads the
 * file into an EMF resource and keeps the top-level composite, which createReportChapter and
 * getChapterReferencedFiles both walk node by node. createReportChapter draws an SVG overview and
 * maps each node's display name to a type label. It passes these, with the page-size strings and
 * the dictionary location, to an XSL transform whose output becomes the chapter contents.
 * getChapterReferencedFiles collects the subflow, message set, WSDL and Java files, and the files
 * resolved from compute and mapping expressions, that the nodes point to. setReportPageLayout
 * should run before a chapter is created; until then the page-size strings passed to the transform
 * are null.
 */
package com.ibm.etools.msg.reporting.reportunit.msgflow;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.jcn.util.JCNUtil;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.reporting.infrastructure.ReportDictionary;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.beans.FileDataBean;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportChapter;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.reportunit.common.ReportUnitBase;
import com.ibm.etools.msg.reporting.reportunit.common.utils.SVGImage;
import com.ibm.etools.msg.reporting.reportunit.msgflow.messages.FlowDictionary;
import com.ibm.etools.msg.reporting.reportunit.msgflow.messages.Messages;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.transform.Transformer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.uriresolver.internal.provisional.URIResolver;
import org.eclipse.wst.common.uriresolver.internal.provisional.URIResolverPlugin;

public class MsgflowReportUnit extends ReportUnitBase {
	static final String COPYRIGHT =
		"Example Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" © Copyright Example Corp. 2004, 2008."; //$NON-NLS-1$

	/**
	 * Flow file from the last accepted setMainSource call. It is null until then, and
	 * createReportChapter returns status -1 while it is null.
	 */
	private IFile resource = null;

	/**
	 * Top-level composite of the loaded flow. It may be null when loading produced none, and both
	 * node walks then skip their loops.
	 */
	private FCMComposite curComposite = null;

	private static final String MSGFLOW_DICTIONARY = "MSGFLOW_NLS_Dictionary.xml"; //$NON-NLS-1$

	/**
	 * Reset on every createReportChapter call through setReportType.
	 */
	private ReportType reportType = ReportType.DEFAULT;

	// Stores the information for this ReportUnit. Exists during the lifetime
	// of this object.
	private ReportChapter reportChapter = new ReportChapter();

	/**
	 * Built on the first chapter request and reused afterwards. It is set back to null when
	 * generation fails, so a later call tries again.
	 */
	private ReportDictionary reportDictionary = null;

	/**
	 * width of the page 
	 */
	private String pageWidthString;

	/**
	 * height of the page 
	 */
	private String pageHeightString;

	/**
	 * Sets the message flow which is base of the report
	 * 
	 */
	public boolean setMainSource(IResource object) {
		// A null argument reports fault 12 and returns false without touching the stored file or
		// composite.
		if (object == null) {
			ReportingManager.handleFault(
				MsgflowReportUnit.class.getName() + "_" + 12, //$NON-NLS-1$
				1,
				2,
				MsgflowPlugin.getDefault(),
				NLS.bind(Messages.InvalidResource, ""), //$NON-NLS-1$
				NLS.bind(Messages.getString_en("InvalidResource"), ""), //$NON-NLS-1$ //$NON-NLS-2$
				null,
				null);
			return false;
		}

		// Only files are accepted; a folder, project or other resource reports fault 11 with its
		// name.
		if (object instanceof IFile) {
			IFile file = (IFile) object;
			if (object != null) {
				resource = file;

				// The EMF resource gets a file URI built from the flow's workspace full path and
				// lives in a resource set created for this file.
				ResourceSet resourceSet = MOF.createResourceSet(resource);
				Resource resMOF = resourceSet.createResource(URI.createFileURI(resource.getFullPath().toFile().toString()));

				// Load exceptions are swallowed, so true is still returned for an unreadable or
				// malformed file; curComposite then holds whatever MOF.getFCMComposite finds,
				// possibly null.
				try {
					InputStream in = resource.getContents();
					resMOF.load(in, null);
				} catch (Exception e) {
					// load errors are ignored
				}
				curComposite = MOF.getFCMComposite(resMOF);

				return true;

			} else {
				ReportingManager.handleFault(
					MsgflowReportUnit.class.getName() + "_" + 13, //$NON-NLS-1$
					1,
					2,
					MsgflowPlugin.getDefault(),
					Messages.NoResource,
					Messages.getString_en("NoResource"), //$NON-NLS-1$
					null,
					null);
				return false;

			}
		} else {
			ReportingManager.handleFault(
				MsgflowReportUnit.class.getName() + "_" + 11, //$NON-NLS-1$
				1,
				2,
				MsgflowPlugin.getDefault(),
				NLS.bind(Messages.InvalidResource, object.getName()),
				NLS.bind(Messages.getString_en("InvalidResource"), object.getName()), //$NON-NLS-1$ //$NON-NLS-2$
				null,
				null);
			return false;
		}
	}

	/** 
	 * Generates the needed information for the report chapter of this ReportUnit.
	 * 
	 * @param reportType of this chapter, that can be 'overview' or 'detailed'
	 *  
	 * @return the report chapter; its creation status tells whether it was generated
	 */
	public ReportChapter createReportChapter(String reportType) {
		Transformer transformer = null;
		StringBuffer flowInfo = new StringBuffer(512);
		String overviewGraphic = null;
		// This must run before the type is copied into the chapter, so the chapter records the
		// normalized value. A non-null string other than the detailed one has already set status 1
		// at this point.
		setReportType(reportType);
		reportChapter.setReportType(getReportType().toString());
		Thread curThread = null;
		ClassLoader curLoader = null;

		// No flow was set, so status -1 is returned with nothing generated.
		if (resource == null) {
			reportChapter.setCreationStatus(-1);
			return reportChapter;
		}

		// create reportDictionary if not already created
		if (reportDictionary == null) {
			reportDictionary =
					new ReportDictionary(
							MsgflowPlugin.getInstallationDirectory(),
							MSGFLOW_DICTIONARY,
							FlowDictionary.getProperties(),
							FlowDictionary.getProperties_en());

			// On failure the dictionary is discarded so the next call rebuilds it, and this
			// chapter gets status -1.
			boolean dictionaryCreated = reportDictionary.generateDictionary();
			if (!dictionaryCreated) {
				reportDictionary = null;
				reportChapter.setCreationStatus(-1);
				return reportChapter;
			}
		}

		// The SVG markup is wrapped in an XSL-FO foreign-object element so the stylesheet can
		// embed it inline. It is drawn at full page width and 90% of page height; for example, a
		// 210 by 297 page gives 210.0 by about 267.3.
		flowInfo.append("<fo:instream-foreign-object>"); // $NON-NLS-1$
		flowInfo.append(
				(new SVGImage(resource,
						"msgflow", //$NON-NLS-1$
						"overview", //$NON-NLS-1$
						pagewidth * 1.0f,
						pageheight * 0.9f)).getSvgImage());
		flowInfo.append("</fo:instream-foreign-object>"); //$NON-NLS-1$
		overviewGraphic = flowInfo.toString();

		try {
			boolean exists;
			// Build a map from the display name of each node in the current
			// message flow to its type: the subflow label if the referenced flow
			// exists in the workspace, otherwise the flow display name.

			Map nodeNameTypeMap = new HashMap();
			if (curComposite != null) {
				List children = curComposite.getComposition().getNodes();
				for (int i = 0; i < children.size(); i++) {
					Object child = children.get(i);
					if (child instanceof FCMBlock) {
						String flowType = null;
						EObject type = ((FCMBlock) child).eClass();

						// The node's EMF class is the flow definition the node instantiates.
						FCMComposite clazz = (FCMComposite) type;
						// A node typed by the current flow itself keeps a null type.
						if (clazz != curComposite) {
							Resource eobject = clazz.eResource();

							URIResolver resolver = URIResolverPlugin.createResolver();

							// Resolves the type's resource URI against this flow's workspace path;
							// the result is then looked up as a file under the workspace root.
							String s = resolver.resolve((resource.getFullPath().toString()), null, eobject.getURI().toString());

							IResource referencedMsgFlow = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(s));
							exists = referencedMsgFlow.exists();
							if (exists) {
								flowType = FlowDictionary.Subflow;
							} else {
								flowType = MOF.getFlowDisplayName((FCMBlock) child);
							}

						}
						// Keys are display names, so when two nodes share a name only the last
						// type is kept; a null type is stored as it is.
						nodeNameTypeMap.put(((FCMBlock) child).getDisplayName(), flowType);
					}
				}
			}
			// The stylesheet location is built under the plugin installation directory and turned
			// into a UNC-form path string for makeTransformer.
			URL transform = new URL(MsgflowPlugin.getInstallationDirectory().toString() + "transform\\" + "msgflow_Snippet.xsl"); //$NON-NLS-1$ //$NON-NLS-2$
			String transformStr = (new Path(transform.toExternalForm())).makeUNC(true).toString();
			transformer = makeTransformer(transformStr);

			// Add common parameters
			setCommonParameterToTransformer(
				transformer,
				Locale.getDefault().toString(),
				pageHeightString,
				pageWidthString,
				getReportType().toString(),
				chapterSettings);

			//set parameters for specific message flow
			transformer.setParameter("overviewGraphic", overviewGraphic);
			// The flow name is cut before the first dot, so "Main.msgflow" gives "Main". A name
			// without a dot makes indexOf return -1 and substring throw; the catch below absorbs
			// this, and no contents are set.
			transformer.setParameter("flow_FileName", resource.getName().substring(0, resource.getName().indexOf(".")));
			transformer.setParameter("flow_FileLocation", resource.getFullPath());
			transformer.setParameter("flow_File", resource);
			transformer.setParameter("nameTypePairs", nodeNameTypeMap);

			// The dictionary parameter is set only when a dictionary file exists.
			if (reportDictionary != null && reportDictionary.getDictionaryFile() != null) {
				transformer.setParameter("dictionary", reportDictionary.getDictionaryFile().toURI().toString()); // $NON-NLS-1$
			}

			// Use this report unit's class loader as the thread's context class loader
			// while the snippet is created, then restore the previous one.
			curThread = Thread.currentThread();
			// The previous context loader is put back only when it was non-null.
			curLoader = curThread.getContextClassLoader();
			curThread.setContextClassLoader(this.getClass().getClassLoader());
			String snip = createReportSnippet(transformer, resource);
			if (curLoader != null) // reset
				curThread.setContextClassLoader(curLoader);

			// Status 0 and the contents are set only after the snippet is built. Any exception
			// leaves the earlier status and contents in place and is only printed.
			reportChapter.setCreationStatus(0);
			reportChapter.setChapterContents(snip);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reportChapter;
	}

	/**
	 * Not used by this report unit.
	 * 
	 * @return always null
	 */
	protected String generateChapterContents() {
		// Chapter contents come from createReportChapter instead.
		return null;
	}

	/**
	 * Creates the layout settings from the current page size and chapter settings.
	 * 
	 */
	protected ReportLayoutSettings generateReportLayoutSettings() {
		// Uses the numeric page sizes, not the "mm" strings.
		ReportLayoutSettings reportLayoutSettings = new ReportLayoutSettings();

		reportLayoutSettings.setPageHeight(pageheight);
		reportLayoutSettings.setPageWidth(pagewidth);
		reportLayoutSettings.setReportLayout(chapterSettings);

		return reportLayoutSettings;
	}

	/**
	 * Collects one FileDataBean per referenced file, in node order, without removing duplicates.
	 * It returns an empty list when there is no composite and null when anything throws.
	 */
	public List<FileDataBean> getChapterReferencedFiles() {
		try {

			List<FileDataBean> list = new ArrayList<FileDataBean>();
			IMessageSetCache cache = null;
			boolean exists;
			MessageSetCacheManager mscm = MessageSetCacheManager.getInstance();

			// All message set files are listed once per call and then scanned for each node that
			// has a messageSetProperty.
			List msgSets = MSGMessageSetUtils.getAllMessageSetFiles();
			if (curComposite != null) {
				List children = curComposite.getComposition().getNodes();
				for (int i = 0; i < children.size(); i++) {
					Object child = children.get(i);

					if (child instanceof FCMNode) {

						FCMNode childNode = (FCMNode) child;
						FileDataBean fdb = null;

						// Same subflow lookup as in createReportChapter; only referenced flows
						// that exist in the workspace are added.
						FCMComposite clazz = (FCMComposite) childNode.eClass();
						if (clazz != curComposite) {
							Resource eobject = clazz.eResource();

							URIResolver resolver = URIResolverPlugin.createResolver();

							String s = resolver.resolve((resource.getFullPath().toString()), null, eobject.getURI().toString());

							IResource referencedMsgFlow = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(s));
							exists = referencedMsgFlow.exists();
							if (exists) {
								//file exists and will be added as new file data bean
								fdb = new FileDataBean();
								fdb.setFile((IFile) referencedMsgFlow);
								list.add(fdb);
							}

						}

						// Property descriptors form a chain starting from the node's composite.
						// The loop follows it until null and skips hidden descriptors.
						PropertyDescriptor propDesc = clazz.getPropertyOrganizer().getPropertyDescriptor();

						while (propDesc != null) {

							if (!propDesc.isHidden()) {

								EObject object = propDesc.getDescribedAttribute();

								// When a descriptor describes no attribute, its reference is used
								// instead.
								if (object == null) {
									object = propDesc.getDescribedReference();
								}
								if (object != null) {
									EStructuralFeature feature = (EStructuralFeature) object;
									String sFeatureName = feature.getName();
									if (sFeatureName.equals("messageSetProperty")) { //$NON-NLS-1$
										Object oMessageSetName = childNode.eGet((EStructuralFeature) object);
										Iterator ittt = msgSets.iterator();

										// The first message set whose cached name equals the
										// string form of the property value is added, and the scan
										// stops there. A null property value skips the scan.
										while (oMessageSetName != null && ittt.hasNext()) {

											IFile copyFile = (IFile) ittt.next();

											cache = mscm.getMessageSetCache(MessageSetUtils.getMessageSetFolder(copyFile));
											String messageSetNameCopy = cache.getMessageSetName();
											String messageSetName = oMessageSetName.toString();
											if (messageSetName.equals(messageSetNameCopy)) {
												fdb = new FileDataBean();
												fdb.setFile((IFile) copyFile);
												list.add(fdb);
												break;

											}
										}

									}
									if (object != null) {
										EStructuralFeature feature2 = (EStructuralFeature) object;
										String sFeatureName2 = feature2.getName();
										if (sFeatureName2.equals("wsdlFileName")) { //$NON-NLS-1$
											Object oWsdlFileName = childNode.eGet((EStructuralFeature) object);
											if (oWsdlFileName != null) {
												String sWsdlFileName = (String) oWsdlFileName;

												// The WSDL path is tried in the flow's project
												// first, then in each referenced project in order,
												// and the first existing file wins. For example,
												// with two referenced projects it checks the
												// project, then the first and the second reference;
												// if none has the file, nothing is added.
												IFile wsdlFile = resource.getProject().getFile(new Path(sWsdlFileName));
												int i3 = 0;

												boolean bFileExists = wsdlFile.exists();
												while (bFileExists == false
														&& i3 < resource.getProject().getReferencedProjects().length) {
													wsdlFile = resource.getProject().getReferencedProjects()[i3].getFile(
														new Path(sWsdlFileName));
													i3 = i3 + 1;
													bFileExists = wsdlFile.exists();
												}
												if (wsdlFile.exists()) {
													fdb = new FileDataBean();
													fdb.setFile((IFile) wsdlFile);
													list.add(fdb);
												}
											}
										}
									}
									if (object != null) {
										EStructuralFeature feature3 = (EStructuralFeature) object;
										String sFeatureName3 = feature3.getName();
										if (sFeatureName3.equals("javaClass")) { //$NON-NLS-1$
											Object oJCNFile = childNode.eGet((EStructuralFeature) object);
											if (oJCNFile != null) {

												// The javaClass value is a class name, resolved to
												// its workspace file through JCNUtil.
												IFile jcnFile = (IFile) JCNUtil.getResource((String) oJCNFile);
												fdb = new FileDataBean();
												fdb.setFile(jcnFile);
												list.add(fdb);
											}
										}
									}
									if (object != null) {
										EStructuralFeature feature4 = (EStructuralFeature) object;
										String sFeatureName4 = feature4.getName();
										if (sFeatureName4.equals("computeExpression")) { //$NON-NLS-1$
											Object latestExpression = childNode.eGet((EStructuralFeature) object);

											if (latestExpression != null) {
												String sComputeFileName = (String) latestExpression;
												fdb = new FileDataBean();
												// LoadUtils.getReferencedFile returns null unless
												// exactly one symbol-table entry matches, so this
												// bean can carry a null file.
												fdb.setFile(LoadUtils.getReferencedFile(resource, sComputeFileName));
												list.add(fdb);
											}
										}
									}
									if (object != null) {
										EStructuralFeature feature5 = (EStructuralFeature) object;
										String sFeatureName5 = feature5.getName();
										if (sFeatureName5.equals("mappingExpression")) { //$NON-NLS-1$
											Object latestExpression = childNode.eGet((EStructuralFeature) object);

											if (latestExpression != null) {
												String sComputerExpr = (String) latestExpression;
												fdb = new FileDataBean();
												// Same rule as for computeExpression: the bean's
												// file is null unless exactly one symbol matches.
												fdb.setFile(LoadUtils.getReferencedFile(resource, sComputerExpr));
												list.add(fdb);
											}
										}
									}
								}
							}
							// Moves to the next descriptor in the chain.
							propDesc = propDesc.getPropertyDescriptor();
						}

					}

				}
				return list;
			}

			return list;
		} catch (Exception e) {
			// Any exception discards the partial list, so callers must tell null apart from an
			// empty list.
			return null;
		}

	}

	/**
	 * Sets the report page layout information for this report unit. Applies also to the chapter settings.
	 * 
	 * @param height the height of the page
	 * @param width  the width of the page
	 */
	@Override
	public void setReportPageLayout(float height, float width) {
		super.setReportPageLayout(height, width);
		// Built from the inherited pageheight and pagewidth after the super call; for example, 297
		// becomes "297.0mm".
		pageHeightString = new Float(pageheight).toString() + "mm"; //$NON-NLS-1$
		pageWidthString = new Float(pagewidth).toString() + "mm"; //$NON-NLS-1$
	}

	private ReportType getReportType() {
		return reportType;
	}

	/**
	 * Sets the enum type of the report. It can be currently
	 * DEFAULT or DETAILED
	 * 
	 * @param type The type of report, as a string "overview" or "detailed".
	 */
	private void setReportType(String type) {
		// Resets to DEFAULT first, so a null type leaves DEFAULT and reports no fault.
		reportType = ReportType.DEFAULT;

		if (type == null)
			return;

		// Only an exact, case-sensitive match with the detailed type's string selects DETAILED.
		if (type.equals(ReportType.DETAILED.toString())) {
			reportType = ReportType.DETAILED;
		} else {
			// Status 1 is written to the shared chapter. createReportChapter still continues and
			// overwrites it with 0 if the snippet is built. The message is bound to the current
			// type, which is DEFAULT here.
			reportChapter.setCreationStatus(1);

			ReportingManager.handleFault(
				MsgflowReportUnit.class.getName() + "_" + 41, //$NON-NLS-1$
				2,
				2,
				MsgflowPlugin.getDefault(),
				NLS.bind(Messages.WrongReportType, getReportType().toString()),
				NLS.bind(Messages.getString_en("WrongReportType"), getReportType().toString()), //$NON-NLS-1$
				null,
				null);
		}
	}

}

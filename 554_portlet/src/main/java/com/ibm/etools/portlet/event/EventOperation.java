/*
 * Runs the wizard step that adds a portlet 2.0 event: it writes an event definition into the
 * portlet application model and registers the event on one portlet as a supported publishing or
 * processing event. It can also generate a custom portlet class and inject event-handling code
 * into the portlet's Java class. execute reads every input from the IDataModel, edits the
 * descriptor through a write artifact edit, and saves and disposes that edit before any Java
 * source is touched. getQName turns event-name strings into qualified names. generateJavaSource
 * finds the class through getICompilationUtilForClass, rebuilds processEvent and commits the unit,
 * and addsampleObjects supplies the words handed to EventUtil.getUniqueString.
 */
package com.ibm.etools.portlet.event;

import com.ibm.etools.portal.model.app20.DescriptionType;
import com.ibm.etools.portal.model.app20.EventDefinitionReferenceType;
import com.ibm.etools.portal.model.app20.EventDefinitionType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.PortletModelPlugin;
import com.ibm.etools.portlet.designtime.plugin.PortletDesignTimePlugin;
import com.ibm.etools.portlet.event.templates.IGenerationReceiveTemplate;
import com.ibm.etools.portlet.event.templates.IPortletResourceTemplate;
import com.ibm.etools.portlet.event.templates.JSRProcessEventMethodTemplate;
import com.ibm.etools.portlet.event.templates.PortletClass;
import com.ibm.etools.portlet.event.templates.ProcessEventTemplate;
import com.ibm.etools.portlet.event.util.EventUtil;
import com.ibm.etools.portlet.ibm.util.Portlet20Util;
import com.ibm.etools.portlet.wizard.internal.util.FileUtil;
import com.ibm.etools.portlet.wizard.internal.PortletCreationResourceEntry;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jst.j2ee.common.QName;
import org.eclipse.jst.j2ee.common.internal.impl.CommonFactoryImpl;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.plugin.WTPCommonPlugin;

/**
 * Reads its inputs from the data model given to the constructor; the EventWizardUtil property must
 * hold a wizard utility, because execute and generateJavaSource dereference it without a null
 * check.
 */
public class EventOperation extends AbstractDataModelOperation implements IEventDataModelProperties {
	/**
	 * Prefix passed as the first value of every QName that getQName builds.
	 */
	private static String CUSTOM_NAMESPACE = "customns";
	/**
	 * Marker statement in a JSF processEvent body; generateJavaSource cuts the method at its first
	 * occurrence and appends it again after the inserted code, so the release call stays last.
	 */
	private static String CONTEXT_RELEASE = "facesContext.release();";

	/**
	 * Constructor for EventOperation.
	 */
	public EventOperation(IDataModel model) {
		super(model);
	}

	/**
	 * Constructs a QName for the given event name.
	 */
	private QName getQName(String eventNameAsString, boolean isPublishingOrProcessing, String defaultns,
			PortletAppType portletAppType) {
		int index = eventNameAsString.indexOf("#");
		QName newQname = null;
		CommonFactoryImpl imp = new CommonFactoryImpl();
		newQname = imp.createQName();
		String nameSpace = defaultns;
		if (index >= 0) {
			String typeNamespace = eventNameAsString.substring(0, index);
			String typeName = eventNameAsString.substring(index + 1);
			if (isPublishingOrProcessing) {
				newQname.setValues(CUSTOM_NAMESPACE, typeNamespace, typeName);
			} else {
				newQname.setValues(CUSTOM_NAMESPACE, typeNamespace, typeName);
			}
		} else {
			// Without '#', a name such as "customns:done" is matched against the combined QName of
			// each existing event definition to recover its namespace; the last match wins, and
			// with no match the passed default namespace is kept.
			if (eventNameAsString.startsWith(CUSTOM_NAMESPACE)) {
				Iterator i = portletAppType.getEventDefinition().iterator();
				while (i.hasNext()) {
					EventDefinitionType eventType = (EventDefinitionType) i.next();
					if (eventType.getQname() != null) {
						QName qName = (QName) eventType.getQname();
						if (qName.getCombinedQName().equals(eventNameAsString)) {
							nameSpace = qName.getNamespaceURI();
						}
					}
				}
			
				// Strips everything through the first colon, so "customns:done" becomes "done";
				// with no colon index1 is -1 and substring(0) keeps the whole name.
				int index1 = eventNameAsString.indexOf(":");
				eventNameAsString = eventNameAsString.substring(index1 + 1);
				
				newQname.setValues(CUSTOM_NAMESPACE, nameSpace, eventNameAsString);
				return newQname;
			}
			// Plain names such as "done" get the default namespace unchanged; every caller in this
			// class passes a single space.
			newQname.setValues(CUSTOM_NAMESPACE, nameSpace, eventNameAsString);
		}
		return newQname;
	}

	/**
	 * Edits and saves the descriptor model first, then, once the artifact edit is disposed, may
	 * add processEvent code to the portlet's class; it returns OK status whenever no exception
	 * escapes.
	 */
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		EventWizardUtil util = (EventWizardUtil) model.getProperty("IEventDataModelProperties.EventWizardUtil");
		boolean isTarget = model.getBooleanProperty("IEventDataModelProperties.isrecieveEvent");

		boolean supportedPublishEventExists = false;
		boolean supportedProcessEventExists = false;
		// set the event name as string
		String id = model.getStringProperty("IEventDataModelProperties.portletID");
		String eventName = model.getStringProperty("IEventDataModelProperties.EventName");
		// set the event name into the model
		model.setStringProperty("IEventDataModelProperties.EventName", eventName);

		IProject project = util.getModule().getProject();
		IVirtualComponent component = ComponentCore.createComponent(project);

		// Opened for write; the finally block below disposes it on every path, including
		// exceptions thrown while editing.
		PortletArtifactEdit portletModel = PortletArtifactEdit.getPortletArtifactEditForWrite(component);

		try {
			// Get the portlet definition and editing domain
			PortletType portlet = Portlet20Util.getPortlet(id, (PortletAppType) portletModel.getPortletAppModel());
			// May be null; each registration below then appends the reference straight to the
			// portlet's list instead of building an EMF AddCommand.
			EditingDomain ed = AdapterFactoryEditingDomain.getEditingDomainFor(portlet);

			// Computed before any edit because it decides, together with generateCustom and
			// isTarget, whether a custom portlet class is generated.
			boolean isJSF = EventUtil.isJSRFacesPortlet(util.getModule(), id);

			PortletAppType portletApp = (PortletAppType) portletModel.getPortletAppModel();

			// get the event definitions
			List eventDef = portletApp.getEventDefinition();
			// define the event definitions
			EventDefinitionType eventDefinition = JSRPortlet20Factory.eINSTANCE.createEventDefinitionType();
			// create an event definition reference type
			EventDefinitionReferenceType eventDefRef = JSRPortlet20Factory.eINSTANCE
					.createEventDefinitionReferenceType();
			// In edit mode no new definition is built or added; the loop only clears
			// isdefaultNamespace when the event name equals an existing definition's combined
			// QName, so the reference below is registered by QName rather than by plain name.
			boolean isEdit = model.getBooleanProperty("IEventDataModelProperties.isEdit");
			if (isEdit) {
				Iterator i = portletApp.getEventDefinition().iterator();
				while (i.hasNext()) {
					EventDefinitionType eventType = (EventDefinitionType) i.next();
					if (eventType.getQname() != null) {
						QName qName = (QName) eventType.getQname();
						if (qName.getCombinedQName().equals(eventName)) {

							model.setBooleanProperty("IEventDataModelProperties.isdefaultNamespace", false);
						}
					}

				}
			} else {
				// A new definition is identified either by a plain name or by a QName derived from
				// the event name, never both.
				if (model.getBooleanProperty("IEventDataModelProperties.isdefaultNamespace")) {
					eventDefinition.setName(model.getStringProperty("IEventDataModelProperties.EventName"));
				} else {
					eventDefinition.setQname(getQName(eventName, false, " ", portletApp));
				}
				// set the value of the event
				if (model.getStringProperty("IEventDataModelProperties.javaClass") != null
						&& model.getStringProperty("IEventDataModelProperties.javaClass").length() > 0) {
					eventDefinition.setValueType(model.getStringProperty("IEventDataModelProperties.javaClass"));
				}
				// get the description
				String description = model.getStringProperty("IEventDataModelProperties.description");
				if (description != null && description.length() > 0) {
					DescriptionType desc = JSRPortlet20Factory.eINSTANCE.createDescriptionType();
					desc.setValue(description);
					eventDefinition.getDescription().add(desc);
				}
				String aliasName = model.getStringProperty("IEventDataModelProperties.aliasName");
				// Aliases are comma separated and each becomes its own QName, e.g.
				// "customns:a,customns:b" adds two aliases.
				String[] multiplealiasNames = aliasName.split(",");
				for (int i = 0; i < multiplealiasNames.length; i++) {
					if (aliasName != null && aliasName.length() > 0) {
						List aliasList = eventDefinition.getAlias();
						aliasList.add(getQName(multiplealiasNames[i], false, " ", portletApp));
					}
				}
			}

			// get the published event selected
			if (!isTarget) {
				String supportedPublishEventName = null;
				supportedPublishEventName = model.getStringProperty("IEventDataModelProperties.EventName");
				// check if the supported publish event already exists
				// this check is done in case there is already a supported
				// publishing event
				// selected in the UI and then an attempt to reselect the same
				// event is done
				supportedPublishEventExists = EventUtil.checkIfEventExists(supportedPublishEventName, portlet, true);
				// process the supported publish event if it does not exist
				if (!supportedPublishEventExists) {
					// With the default namespace the reference carries only the plain event name.
					if (model.getBooleanProperty("IEventDataModelProperties.isdefaultNamespace")) {
						String defaultNamespace = portletApp.getDefaultNamespace();
						if (defaultNamespace == null) {
							defaultNamespace = "http://" + id;
						}
						if (ed != null) {
							eventDefRef.setName(supportedPublishEventName);
							AddCommand addCommand = (AddCommand) AddCommand.create(ed, portlet, EventUtil
									.getPortletapplication20Package().getPortletType_SupportedPublishingEvent(),
									eventDefRef);
							addCommand.execute();
						} else {
							eventDefRef.setName(supportedPublishEventName);
							portlet.getSupportedPublishingEvent().add(eventDefRef);
						}

					} else {
						if (ed != null) {

							// The true flag is passed here, while definitions and aliases pass
							// false.
							eventDefRef.setQname(getQName(supportedPublishEventName, true, " ", portletApp));
							AddCommand addCommand = (AddCommand) AddCommand.create(ed, portlet, EventUtil
									.getPortletapplication20Package().getPortletType_SupportedPublishingEvent(),
									eventDefRef);
							addCommand.execute();
						} else {

							eventDefRef.setQname(getQName(supportedPublishEventName, true, " ", portletApp));
							portlet.getSupportedPublishingEvent().add(eventDefRef);
						}
					}
				}

			} else {
				// get the process event selected
				String supportedProcessEventName = null;
				supportedProcessEventName = model.getStringProperty("IEventDataModelProperties.EventName");
				// check if the supported process event already exists
				// this check is done in case there is already a supported
				// processing event
				// selected in the UI and then an attempt to reselect the same
				// event is done
				supportedProcessEventExists = EventUtil.checkIfEventExists(supportedProcessEventName, portlet, false);
				// process the supported process event if it does not exist
				if (!supportedProcessEventExists) {
					if (model.getBooleanProperty("IEventDataModelProperties.isdefaultNamespace")) {
						String defaultNamespace = portletApp.getDefaultNamespace();
						if (defaultNamespace == null) {

							defaultNamespace = "http://" + id;
						}
						if (ed != null) {
							eventDefRef.setName(supportedProcessEventName);
							AddCommand addCommand = (AddCommand) AddCommand.create(ed, portlet, EventUtil
									.getPortletapplication20Package().getPortletType_SupportedProcessingEvent(),
									eventDefRef);
							addCommand.execute();
						} else {
							eventDefRef.setName(supportedProcessEventName);
							portlet.getSupportedProcessingEvent().add(eventDefRef);
						}

					} else {
						if (ed != null) {
							eventDefRef.setQname(getQName(supportedProcessEventName, true, " ", portletApp));
							AddCommand addCommand = (AddCommand) AddCommand.create(ed, portlet, EventUtil
									.getPortletapplication20Package().getPortletType_SupportedProcessingEvent(),
									eventDefRef);
							addCommand.execute();
						} else {
							eventDefRef.setQname(getQName(supportedProcessEventName, true, " ", portletApp));
							portlet.getSupportedProcessingEvent().add(eventDefRef);
						}
					}
				}
			}

			// if requested, generate a custom portlet class
			if (model.getBooleanProperty("IEventDataModelProperties.generateCustom") && isTarget && isJSF) {

				// create a new portlet class
				PortletCreationResourceEntry subclass = new PortletCreationResourceEntry(true);
				// The package prefix becomes a folder path, e.g. "com.x.ev" with class prefix
				// "MyPortlet" gives the target "com/x/ev/MyPortlet.java".
				String pkgPath = PortletDataModelUtil.getStringProperty(getDataModel(),
						"IEventDataModelProperties.packagePrefix").replace('.', '/');
				List entries = new ArrayList();
				String pkg = PortletDataModelUtil.getStringProperty(getDataModel(),
						"IEventDataModelProperties.packagePrefix");
				String classPfx = PortletDataModelUtil.getStringProperty(getDataModel(),
						"IEventDataModelProperties.classPrefix");
				String portletClassName = null;
				if (pkg != null && classPfx != null) {
					portletClassName = pkg + "." + classPfx;
				}
				// Points the descriptor at the class about to be generated; the value is null when
				// either prefix is missing.
				portlet.setPortletClass(portletClassName);
				subclass.setTargetFilePath(pkgPath + '/' + classPfx + ".java");

				entries.add(subclass);

				boolean isJava = subclass.isJavaSource();
				InputStream input = null;
				String javaSource = null;
				String contents = "";

				// get content for java source or jsp
				String sourceFilePath = subclass.getSourceFilePath();
				try {
					if (sourceFilePath != null) {
						File sourceFile = new File(sourceFilePath);
						input = new FileInputStream(sourceFile);
					} else {
						// generate the contents from the portlet class template
						IPortletResourceTemplate template = new PortletClass();
						contents = template.generate(getDataModel());
						if (isJava) {
							javaSource = contents;
						}
					}
				} catch (FileNotFoundException e) {
					// should not reach here as identified sourceFilePath == null
					// handled above
				}

				String targetPath = subclass.getTargetFilePath();

				// Now create the file for the java source or jsp
				IFile targetFile = null;
				if (isJava) {
					try {
						// The Java file is created in the first source container of the module's
						// project.
						IPackageFragmentRoot root = J2EEProjectUtilities.getSourceContainers(util.getModule()
								.getProject())[0];
						ICompilationUnit cu = FileUtil.createJavaResource(root, targetPath, javaSource, monitor);
						targetFile = (IFile) cu.getUnderlyingResource();

					} catch (JavaModelException e) {
					}
				} else {
					// Non-Java content is written under the module's root folder, either copied
					// from the input stream or as text in the user's preferred JSP charset.
					IContainer targetRootFolder = util.getModule().getRootFolder().getUnderlyingFolder();
					targetFile = targetRootFolder.getFile(new Path(targetPath));
					try {
						if (input != null) {
							FileUtil.createFile(targetFile, input, monitor);
						} else {
							FileUtil.createFile(targetFile, contents, FileUtil
									.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource"), monitor);
						}

					} catch (CoreException e) {
					}
				}

			} // end of generate custom class
			// The new definition is added to the application only after the portlet edits and only
			// when not editing, just before the save.
			if (!isEdit) {
				eventDef.add(eventDefinition);
			}
			// Saves before dispose so the descriptor changes reach disk before the Java edits
			// below.
			portletModel.saveIfNecessary(new NullProgressMonitor());

		} finally {
			if (portletModel != null) {
				portletModel.dispose();
			}
		}

		// Take care of the custom java class
		if (model.getStringProperty("IEventDataModelProperties.javaClass") != null
				&& model.getStringProperty("IEventDataModelProperties.javaClass").length() > 0
				&& !supportedProcessEventExists) {

			// A null class name skips code generation.
			String portletClassName = Portlet20Util.getPortletClassName(util.getModule(), id);
			if (portletClassName != null) {
				boolean isJSF = EventUtil.isJSRFacesPortlet(util.getModule(), id);
				generateJavaSource(monitor, portletClassName, eventName, isJSF);
			}
		}

		return WTPCommonPlugin.OK_STATUS;
	}

	/**
	 * Gets the compilation unit of the given class from the module's Java
	 * source folders.
	 * 
	 * @param module
	 * @param className
	 * @return the compilation unit, or null if the class is not found
	 */
	protected ICompilationUnit getICompilationUtilForClass(IVirtualComponent module, String className) {
		// Returns the compilation unit of the first Java source folder holding the class, e.g.
		// "a.b.C" is looked up as "a/b/C.java"; it returns null when there are no folders, no
		// match, or a logged JavaModelException.
		IFile javaClass = null;
		ICompilationUnit cUtil = null;
		try {
			IFolder[] folders = PortletModelPlugin.getJavaSourceFolders(module);
			if (folders != null && folders.length > 0) {
				String classPath = className.replace('.', '/');
				classPath += ".java";
				IFile temp = null;
				for (int j = 0; j < folders.length; j++) {
					temp = folders[j].getFile(classPath);
					if (temp.exists()) {
						javaClass = temp;
						break;
					}
				}
			}

			if (javaClass != null) {
				cUtil = JavaCore.createCompilationUnitFrom(javaClass);
			}

			return cUtil;
		} catch (JavaModelException e) {
			PortletDesignTimePlugin.getLogger().log(e);
		}

		return null;
	}

	/**
	 * Adds the event processing code to the portlet class.
	 * 
	 * @param monitor
	 * @param portletClass
	 * @param eventName
	 * @param isJSF
	 * @throws ExecutionException
	 */
	protected void generateJavaSource(IProgressMonitor monitor, String portletClass, String eventName, boolean isJSF)
			throws ExecutionException {
		// Does nothing when the class file is not found; otherwise it edits the unit and commits
		// it.
		EventWizardUtil util = (EventWizardUtil) model.getProperty("IEventDataModelProperties.EventWizardUtil");

		ICompilationUnit cu = getICompilationUtilForClass(util.getModule(), portletClass);

		if (cu != null) {
			IType type = cu.findPrimaryType();
			String errMsg = "Error in Event code in portlet class";
			boolean isTarget = model.getBooleanProperty("IEventDataModelProperties.isrecieveEvent");
			try {
				// The QName import is added for custom namespaces even when no event code is
				// generated.
				if (model.getBooleanProperty("IEventDataModelProperties.iscustomNamespace")) {
					cu.createImport("javax.xml.namespace.QName", null, monitor);
				}

				// Only receiving events get processEvent code; for publishing events only the
				// import, if any, is saved.
				if (isTarget) {
					IGenerationReceiveTemplate template = null;

					template = new ProcessEventTemplate();

					StringBuffer buf = new StringBuffer();
					if (isJSF) {
						cu.createImport("javax.faces.context.FacesContext", null, monitor);
					}

					IMethod actionMethod = null;
					// Looks up processEvent(EventRequest, EventResponse) by simple type names and
					// creates a skeleton from JSRProcessEventMethodTemplate when it does not exist
					// yet.
					actionMethod = type.getMethod("processEvent", new String[] {
							Signature.createTypeSignature("EventRequest", false),
							Signature.createTypeSignature("EventResponse", false) });
					if (actionMethod == null || !actionMethod.exists()) {
						actionMethod = type.createMethod(new JSRProcessEventMethodTemplate().generate(null, isJSF),
								null, true, monitor);
					}
					if (actionMethod != null && actionMethod.exists()) {
						String source = actionMethod.getSource();
						// Words of the current method source containing each base name are passed
						// to EventUtil.getUniqueString together with that base name.
						String uniqueEvent = EventUtil.getUniqueString("sampleEvent", addsampleObjects(source,
								"sampleEvent"));
						String uniqueProcessObject = EventUtil.getUniqueString("sampleProcessObject", addsampleObjects(
								source, "sampleProcessObject"));

						// For JSF the method is cut just before the release call, so a body
						// without that statement gives -1 and substring throws, surfacing as
						// ExecutionException; otherwise only the last character, taken as the
						// closing brace, is dropped.
						int index = source.indexOf(CONTEXT_RELEASE);
						StringBuffer newSource = null;
						if (isJSF) {
							newSource = new StringBuffer(source.substring(0, index));
						} else {
							newSource = new StringBuffer(source.substring(0, source.length() - 1));
						}
						if (template != null) {
							String sourceStr = new ProcessEventTemplate().generate(eventName, uniqueEvent,
									uniqueProcessObject);
							buf.append(sourceStr);
							buf.append("\n");
						}
						// Rebuilds the body as the kept prefix, the generated event code, the
						// release call for JSF, then a closing brace.
						newSource.append(buf.toString());
						if (isJSF) {
							newSource.append(CONTEXT_RELEASE);
						}
						newSource.append("\n");
						newSource.append("}");
						// The old method is deleted and the rebuilt text is created as a
						// replacement.
						actionMethod.delete(true, monitor);
						type.createMethod(newSource.toString(), null, true, monitor);
					}
				}

				// A working copy is committed; otherwise the unit is saved directly.
				if (cu.isWorkingCopy()) {
					cu.commitWorkingCopy(true, monitor);
				} else {
					cu.save(monitor, true);
				}

			} catch (Exception e) {
				throw new ExecutionException(errMsg, e);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation#redo(org.eclipse.core.runtime.IProgressMonitor,
	 *      org.eclipse.core.runtime.IAdaptable)
	 */
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// Returns null rather than a status; this operation has no redo or undo of its own.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation#undo(org.eclipse.core.runtime.IProgressMonitor,
	 *      org.eclipse.core.runtime.IAdaptable)
	 */
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return null;
	}

	private List addsampleObjects(String source, String sample) {
		// Splits on single spaces only, so tabs and newlines do not separate words and a token
		// like "sampleEvent1;" is kept whole, punctuation included.
		String[] words = source.split(" ");
		List list = new ArrayList(50);
		for (int i = 0; i < words.length; i++) {
			if (words[i].contains(sample))
				list.add(words[i]);
		}
		return list;
	}
}

package com.ibm.etools.portlet.dojo.ipc.builder;

import com.ibm.etools.portlet.dojo.core.PortletDojoSettings;
import com.ibm.etools.portlet.dojo.ipc.Logger;
import com.ibm.etools.portlet.dojo.ipc.model.events.EventsFactory;
import com.ibm.etools.portlet.dojo.ipc.model.events.FunctionType;
import com.ibm.etools.portlet.dojo.ipc.model.events.JavaScriptFileType;
import com.ibm.etools.portlet.dojo.ipc.model.events.PublisherType;
import com.ibm.etools.portlet.dojo.ipc.model.events.SubscriberType;
import com.ibm.etools.portlet.dojo.ipc.util.IPCModelUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.jsdt.core.IFunction;
import org.eclipse.wst.jsdt.core.IJavaScriptElement;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;
import org.eclipse.wst.jsdt.core.JavaScriptCore;
import org.eclipse.wst.jsdt.core.JavaScriptModelException;
import org.eclipse.wst.jsdt.core.dom.AST;
import org.eclipse.wst.jsdt.core.dom.ASTNode;
import org.eclipse.wst.jsdt.core.dom.ASTParser;
import org.eclipse.wst.jsdt.core.dom.ASTVisitor;
import org.eclipse.wst.jsdt.core.dom.Block;
import org.eclipse.wst.jsdt.core.dom.Expression;
import org.eclipse.wst.jsdt.core.dom.FieldAccess;
import org.eclipse.wst.jsdt.core.dom.FunctionDeclaration;
import org.eclipse.wst.jsdt.core.dom.FunctionInvocation;
import org.eclipse.wst.jsdt.core.dom.JavaScriptUnit;
import org.eclipse.wst.jsdt.core.dom.ObjectLiteralField;
import org.eclipse.wst.jsdt.core.dom.SimpleName;

/**
 * This builder will examine if the PortletHelper classes have been modified and
 * it will then update the Event model to make sure the event model and the
 * JavaScript model are in sync.
 */
public class IPCBuilder extends IncrementalProjectBuilder {
	/**
	 * This holds the model built for the last visited file. On a removal it is passed as-is, so
	 * the removed file's entry is replaced with whatever was built most recently, or null if
	 * nothing has been built yet.
	 */
	JavaScriptFileType jsFileType;
	/**
	 * This is set for every file in a delta before the file is visited. It is never reset in a
	 * full build, so a value left over from an earlier incremental build carries into the next
	 * full build.
	 */
	boolean fileRemoved = false;

	@Override
	protected IProject[] build(int kind, Map args, IProgressMonitor monitor)
			throws CoreException {

		if (kind == FULL_BUILD) {
			fullBuild(monitor);
		} else {
			// A missing delta means no prior build state exists, so the whole model is
			// regenerated.
			IResourceDelta delta = getDelta(getProject());
			if (delta == null) {
				fullBuild(monitor);
			} else {
				incrementalBuild(delta, monitor);
			}
		}
		return null;
	}

	/**
	 * This method completely regenerates the event model for the project
	 */
	private void fullBuild(IProgressMonitor monitor) {
		// The model is cleared first so that entries for helper files that no longer exist do not
		// survive the rebuild.
		IPCModelUtil.resetModelResource(getProject());
		try {
			// get the portlethelper folder;
			IContainer container = getPortletHelperFolder();
			if (container != null) {
				container.accept(new IResourceVisitor() {
					public boolean visit(IResource resource) throws CoreException {
						if (resource.getType() == IResource.FILE) {
							visitPortletHelperClass(resource);
						}
						return true;
					}
				});
			}
		} catch (CoreException e) {
			Logger.logException(e);
		}
	}

	/**
	 * This method changes the event model for the files in the delta
	 * 
	 * @param delta
	 * @param monitor
	 */
	private void incrementalBuild(IResourceDelta delta, IProgressMonitor monitor) {
		try {
			delta.accept(new IResourceDeltaVisitor() {
				public boolean visit(IResourceDelta delta) throws CoreException {
					if (delta.getResource().getType() == IResource.FILE) {
						fileRemoved = (delta.getKind() == IResourceDelta.REMOVED);
						visitPortletHelperClass(delta.getResource());
					}
					return true;
				}
			});
		} catch (CoreException e) {
			Logger.logException(e);
		}
	}

	/**
	 * Updates the event model from the given resource if it is a JavaScript
	 * file in the portlet helper folder
	 * 
	 * @param resource
	 */
	protected void visitPortletHelperClass(IResource resource) {

		if (resource.getType() == IResource.FILE) {
			final IFile file = (IFile) resource;
			if ("js".equals(file.getFileExtension())) { //$NON-NLS-1$
				IContainer portletHelperFolder = getPortletHelperFolder();
				if (portletHelperFolder == null) {
					return;
				}

				// Membership is a plain string prefix test on project-relative paths, so a sibling
				// folder whose name starts with "portlethelper" also matches.
				if (file.getProjectRelativePath().toString().startsWith(
						portletHelperFolder.getProjectRelativePath().toString())) {
					// a file has been removed/deleted from the portlet helper
					// folder
					if (fileRemoved) {
						IPCModelUtil.replaceJavaScriptFileType(getProject(), file.getName(),
								jsFileType);
						return;
					}

					IJavaScriptUnit jsUnit = JavaScriptCore.createCompilationUnitFrom(file);
					final JavaScriptUnit jsu = getJavaScriptUnit(jsUnit);
					// A fresh model object is built per file and then replaces that file's entry
					// in the event model, keyed by its simple file name.
					jsFileType = EventsFactory.eINSTANCE.createJavaScriptFileType();
					jsFileType.setFileName(file.getName());
					jsu.accept(new ASTVisitor() {
						// 1. Visit the JavaScript Function
						// 2. Visit the Dojo.publish functions within the
						// JavaScript
						// 3. Get the count of number of parameters
						@Override
						public boolean visit(FunctionDeclaration fdNode) {

							Block body = fdNode.getBody();
							IFunction function;
							try {
								// The element is looked up at the body's start offset to learn
								// whether the function belongs to a type. Constructors and free
								// functions are ignored.
								IJavaScriptElement element = jsUnit.getElementAt(body
										.getStartPosition());
								if (element instanceof IFunction) {
									function = (IFunction) element;
									/* skip constructors and functions without a declaring type */
									if (!function.isConstructor()
											&& function.getDeclaringType() != null) {
										// Visit publishSubscribe function
										if (function.getDisplayName().equals("publishSubscribe")) { //$NON-NLS-1$
											fdNode.accept(new IPCPublishVisitor(jsFileType));
										} else {
											FunctionType functionType = EventsFactory.eINSTANCE
													.createFunctionType();
											// The name comes from the enclosing object literal
											// field, as in { name: function(a){...} }. Otherwise
											// the function name stays unset.
											ASTNode objLitNode = fdNode.getParent().getParent();
											if (objLitNode instanceof ObjectLiteralField) {
												String fieldName = ((ObjectLiteralField) objLitNode)
														.getFieldName().toString();
												functionType.setFunctionName(fieldName);
											}
											functionType.setNumOfArgs(fdNode.parameters().size());

											fdNode.accept(new PublishTopicVisitor(functionType));
											jsFileType.getFunction().add(functionType);
										}
									}
								}
							} catch (JavaScriptModelException e) {
								e.printStackTrace();
							}
							// Returning false stops the visitor from descending, so nested
							// function declarations are not recorded separately.
							return false;
						}
					});
					IPCModelUtil.replaceJavaScriptFileType(getProject(), file.getName(),
							jsFileType);
				}
			}
		}
	}

	/**
	 * Returns the JavaScript Unit
	 * 
	 * @param jsUnit
	 * @return
	 */
	private JavaScriptUnit getJavaScriptUnit(IJavaScriptUnit jsUnit) {
		ASTParser parser = ASTParser.newParser(AST.JLS3);
		parser.setSource(jsUnit);
		return (JavaScriptUnit) parser.createAST(null);
	}

	/**
	 * Returns container path to WebContent
	 * 
	 * @return IContainer
	 */
	private IContainer getWebContentFolder() {
		// getProject() is in IncrementalProjectBuilder
		IProject project = getProject();
		if (project == null) {
			return null;
		}
		IVirtualComponent component = ComponentCore.createComponent(project);
		return (component != null) ? component.getRootFolder().getUnderlyingFolder() : null;
	}

	/**
	 * Returns a container of PortletHelper class folder
	 * 
	 * @return IContainer
	 */
	private IContainer getPortletHelperFolder() {
		IContainer webcontent = getWebContentFolder();
		String jsNamespace = PortletDojoSettings.getJSNamespace(getProject());

		if (jsNamespace == null) {
			return null;
		}
		// A namespace "a.b" gives the path "/js/a/b/portlethelper" under the web content root.
		// findMember returns null when that folder does not exist.
		String portletHelperFolderPath = new StringBuilder("/js/") //$NON-NLS-1$
				.append(jsNamespace.replaceAll("\\.", "/")) //$NON-NLS-1$ //$NON-NLS-2$
				.append('/').append("portlethelper").toString(); //$NON-NLS-1$
		// webcontent may be null when the project has no virtual component.
		IResource portletHelperFolder = webcontent.findMember(portletHelperFolderPath);
		return (IContainer) portletHelperFolder;
	}

	/**
	 * This method gives an estimation of total number of files that resides in
	 * the current portlethelper folder.
	 * 
	 * @return int
	 */
	private int estimateTotalTask() {
		IResource[] members = null;
		int totalTask = 0;

		IContainer resource = getPortletHelperFolder();
		if (resource == null || !resource.exists()) {
			return totalTask;
		}

		try {
			members = resource.members();
			// count the JavaScript files directly in this folder
			totalTask += countFileNumber(members, 0);
		} catch (CoreException e) {
			// do nothing
		}

		return totalTask;
	}

	/**
	 * This method counts the JavaScript files among the given members and adds
	 * them to the given number.
	 * 
	 * @param members
	 * @param number
	 * @return int
	 */
	private int countFileNumber(IResource[] members, int number) {
		for (int i = 0; i < members.length; i++) {
			if (members[i].exists() && members[i].getType() == IResource.FILE) {
				if ("js".equals(((IFile) members[i]).getFileExtension())) { //$NON-NLS-1$
					number = number + 1;
				}
			}
		}
		return number;
	}

}

class IPCPublishVisitor extends ASTVisitor {

	JavaScriptFileType jsFileType;

	public IPCPublishVisitor(JavaScriptFileType jsFileType) {
		super();
		this.jsFileType = jsFileType;
	}

	@Override
	public boolean visit(FunctionInvocation node) {
		Expression receiver = node.getExpression();
		SimpleName method = node.getName();
		// JSDT 2 and later parse a.b(...) as a call of the field access a.b without a name
		if (method == null && receiver instanceof FieldAccess) {
			method = ((FieldAccess) receiver).getName();
			receiver = ((FieldAccess) receiver).getExpression();
		}
		// plain calls such as foo() have no expression
		if (receiver == null || method == null) {
			return super.visit(node);
		}
		if ("dojo".equals(receiver.toString()) //$NON-NLS-1$
				&& "connect".equals(method.toString())) { //$NON-NLS-1$
			List args = node.arguments();
			// Only four-argument dojo.connect calls are taken, as (object, event, context,
			// handler). The portlet lookup helpers are rewritten to their global dojo/dijit forms.
			if (args.size() == 4) {
				String objectId = (String) args.get(0).toString().replaceAll("this.portlet.byId", //$NON-NLS-1$
						"dojo.byId") //$NON-NLS-1$
						.replaceAll("this.portlet.byDijitId", "dijit.byId"); //$NON-NLS-1$ //$NON-NLS-2$
				String event = (String) args.get(1).toString().replaceAll("\"", ""); //$NON-NLS-1$ //$NON-NLS-2$
				String functionName = (String) args.get(3).toString().replaceAll("\"", ""); //$NON-NLS-1$ //$NON-NLS-2$
				PublisherType publisher = IPCModelUtil.createPublisher(event, objectId,
						functionName);
				jsFileType.getPublisher().add(publisher);
			}
		} else if ("dojo".equals(receiver.toString()) //$NON-NLS-1$
				&& "subscribe".equals(method.toString())) { //$NON-NLS-1$
			List args = node.arguments();
			// Only three-argument dojo.subscribe calls are taken, as (topic, context, handler).
			// Quotes and a "this." prefix are stripped from the handler name.
			if (args.size() == 3) {
				String topicName = (String) args.get(0).toString().replaceAll("\"", ""); //$NON-NLS-1$ //$NON-NLS-2$
				String handlerFunctionName = (String) args.get(2).toString().replaceAll("\"", "") //$NON-NLS-1$ //$NON-NLS-2$
						.replaceAll("this\\.", ""); //$NON-NLS-1$ //$NON-NLS-2$
				SubscriberType subscriber = IPCModelUtil.createSubscriber(topicName,
						handlerFunctionName);

				jsFileType.getSubscriber().add(subscriber);
			}
		}
		return super.visit(node);
	}
}

class PublishTopicVisitor extends ASTVisitor {

	List<String> topicNames = new ArrayList<String>();
	FunctionType functionType;

	public PublishTopicVisitor(FunctionType functionType) {
		super();
		this.functionType = functionType;
	}

	@Override
	public boolean visit(FunctionInvocation node) {
		Expression nodeExpression = node.getExpression();
		SimpleName nodeName = node.getName();
		// JSDT 2 and later parse a.b(...) as a call of the field access a.b without a name
		if (nodeName == null && nodeExpression instanceof FieldAccess) {
			nodeName = ((FieldAccess) nodeExpression).getName();
			nodeExpression = ((FieldAccess) nodeExpression).getExpression();
		}
		if ((nodeExpression != null && nodeName != null)
				&& ("dojo".equals(nodeExpression.toString()) //$NON-NLS-1$
						&& "publish".equals(nodeName.toString()))) { //$NON-NLS-1$

			List args = node.arguments();
			// Only two-argument dojo.publish calls count. Their first argument, with quotes
			// removed, is the topic name.
			if (args.size() == 2) {
				String topicName = (String) args.get(0).toString().replaceAll("\"", ""); //$NON-NLS-1$ //$NON-NLS-2$
				topicNames.add(topicName);
			}
		}
		return super.visit(node);
	}

	/**
	 * Topics are copied only when the declaration ends. The list is never cleared, so a nested
	 * function declaration adds the same topics again.
	 */
	public void endVisit(FunctionDeclaration node) {
		functionType.getTopicName().addAll(topicNames);
		super.endVisit(node);
	}
}

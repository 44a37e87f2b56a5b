/*
 * Reports when the Java interface of a service that uses a web service binding carries none of
 * three remotable annotations. run works as a small state machine over successive start elements,
 * keeping state under its rule ID in the shared context. A service element clears that state, and
 * an interface.java element inside a service is stored. The next other element in the service
 * takes the stored interface and checks it with hasRemotable, so the check depends on document
 * order.
 */
package com.ibm.etools.sca.internal.java.core.validation.rules;

import com.ibm.etools.sca.internal.core.validation.AbstractValidationRule;
import com.ibm.etools.sca.internal.core.validation.IValidationContext;
import com.ibm.etools.sca.internal.core.validation.rules.ValidationUtils;
import com.ibm.etools.sca.internal.java.core.validation.IJavaValidationConstants;

import java.util.List;

import javax.xml.stream.events.StartElement;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.validation.ValidatorMessage;

/**
 * Checks whether a Java interface is remotable.
 *
 */
public class RemotableRule
		extends AbstractValidationRule {

	/**
	 * Fully qualified names of the annotations that count as remotable; any one of them is enough.
	 */
	private static final String REMOTABLE_ANNOTATION = "org.oasisopen.sca.annotation.Remotable"; //$NON-NLS-1$
	private static final String REMOTE_ANNOTATION = "javax.ejb.Remote"; //$NON-NLS-1$
	private static final String WEB_SERVICE_ANNOTATION = "javax.jws.WebService"; //$NON-NLS-1$
	
	public RemotableRule() {
		super("com.ibm.etools.sca.java.core.RemotableRule"); //$NON-NLS-1$
	}
	
	public String getDescription() {
		return Messages.DESC_REMOTABLE_RULE;
	}
	
	@Override
	public String[] getRuleDependencies(IValidationContext context) {
		
		// Only interface.java elements depend on the interface resolver rule, so its messages
		// exist when run inspects them.
		StartElement element = (StartElement)context.getModel();
		String name = element.getName().getLocalPart();
		if (name.equals(IJavaValidationConstants.INTERFACE_JAVA))
			return new String[] { "com.ibm.etools.sca.core.JavaInterfaceResolverRule" }; //$NON-NLS-1$
		return null;
	}
	
	/**
	 * Looks up the type by its fully qualified name; a type that cannot be found counts as not
	 * remotable. Each annotation's simple name is resolved in the type's own context into package
	 * and name pairs. For example, an imported Remotable yields {"org.oasisopen.sca.annotation",
	 * "Remotable"}, which joins to the first constant.
	 */
	private boolean hasRemotable(IProject project, String interfaceName) throws JavaModelException {
		
		IJavaProject jProject = JavaCore.create(project);
		IType type = jProject.findType(interfaceName);
		
		if (null != type) {
			for (IAnnotation annotation : type.getAnnotations()) {
				String resolvedTypes[][] = type.resolveType(annotation.getElementName());
				if (null == resolvedTypes)
					continue;
				for (String[] resolvedType : resolvedTypes) {
					String qName = resolvedType[0] + '.' + resolvedType[1];
					if (REMOTABLE_ANNOTATION.equals(qName) || REMOTE_ANNOTATION.equals(qName) || WEB_SERVICE_ANNOTATION.equals(qName)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@SuppressWarnings( "nls" )
	public void run(IValidationContext context, IProgressMonitor monitor) {
		
		StartElement element = (StartElement)context.getModel();
		String name = element.getName().getLocalPart();
		if (name.equals("service")) { //$NON-NLS-1$
			// Clear the start element, we're going to start a new set of checks
			context.remove(getID());
			return;
		}
		
		if (name.equals(IJavaValidationConstants.INTERFACE_JAVA)) {
			// Only validate interfaces that belong to a service
			if (ValidationUtils.getServiceContainer(context) == null)
				return;
			// If an error was posted against this interface, don't process further
			for (ValidatorMessage message : (List<ValidatorMessage>)context.getMessages(IJavaValidationConstants.JAVA_INTERFACE_RESOLVER_RULE)) {
				// Only messages tagged isInterface stop processing; errors for callbackInterface
				// do not.
				if (Boolean.TRUE.equals(message.getAttribute(JavaInterfaceResolverRule.IS_INTERFACE_ATTR)))
					return;
			}
			
			// Remember the interface element for the binding check
			context.put(getID(), element);
			return;
		}
		
		// Only elements directly in a service are checked. Elements inside a callback leave the
		// stored interface in place.
		if (null == ValidationUtils.getServiceContainer(context) ||
			null != ValidationUtils.getCallbackContainer(context)) {
			return;
		}
		
		// Clear the interface element since we're processing now
		StartElement interfaceElement = (StartElement)context.remove(getID());
		// Because the stored element is removed rather than read, only the first qualifying
		// element after an interface runs the check.
		if (null == interfaceElement)
			return;
		
		String interfaceName = ValidationUtils.getAttribute(interfaceElement, IJavaValidationConstants.INTERFACE_ATTR);
		// An absent or empty interface attribute is not checked.
		if (null == interfaceName || interfaceName.length() == 0)
			return;
		
		try {
			if (!hasRemotable(context.getResource().getProject(), interfaceName)) {
				
				String msg = Messages.bind(Messages.MSG_REMOTABLE_RULE, interfaceName);
				context.postMessage(msg, "com.ibm.etools.sca.core.SCAProblemMarker", interfaceElement.getLocation().getLineNumber()); 
			}
		} catch (JavaModelException e) {
			// A Java model failure is posted with the exception text and a severity argument of 2,
			// instead of the remotable message.
			context.postMessage(e.getMessage(), "com.ibm.etools.sca.core.SCAProblemMarker", interfaceElement.getLocation().getLineNumber(), 2); 
		}
	}
}

package com.ibm.etools.annotations.core.data;

import com.ibm.etools.annotations.core.properties.SingleValueArgumentProperty;

import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.IMemberValuePair;
import org.eclipse.jdt.core.JavaModelException;

/**
 * One annotation written on a Java element.
 */
public class AnnotationInfo {

	private final IAnnotation annotation;

	public AnnotationInfo(IAnnotation annotation) {
		this.annotation = annotation;
	}

	public IAnnotation getAnnotation() {
		return annotation;
	}

	/** The annotation's name as written in the source (simple or qualified). */
	public String getAnnotationName() {
		return annotation.getElementName();
	}

	/** The annotation's simple name ("SessionScoped" for javax.faces.bean.SessionScoped). */
	public String getName() {
		String name = annotation.getElementName();
		return name.substring(name.lastIndexOf('.') + 1);
	}

	/** The value of the annotation's member of that name; the property's value is null when it is not set. */
	public SingleValueArgumentProperty getAttribute(String memberName) throws JavaModelException {
		IMemberValuePair[] pairs = annotation.getMemberValuePairs();
		for (int i = 0; i < pairs.length; i++) {
			if (pairs[i].getMemberName().equals(memberName))
				return new SingleValueArgumentProperty(memberName, pairs[i].getValue());
		}
		return new SingleValueArgumentProperty(memberName, null);
	}
}

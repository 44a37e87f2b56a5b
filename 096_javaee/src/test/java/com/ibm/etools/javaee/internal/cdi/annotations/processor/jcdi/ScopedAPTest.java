package com.ibm.etools.javaee.internal.cdi.annotations.processor.jcdi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.apt.core.env.EclipseAnnotationProcessorEnvironment;
import org.eclipse.jdt.apt.core.util.EclipseMessager;
import org.junit.Test;

import com.sun.mirror.declaration.AnnotationMirror;
import com.sun.mirror.declaration.AnnotationTypeDeclaration;
import com.sun.mirror.declaration.Declaration;
import com.sun.mirror.declaration.MethodDeclaration;
import com.sun.mirror.declaration.ParameterDeclaration;
import com.sun.mirror.type.AnnotationType;

/** The scope annotation processors on a mirror environment: targets, and the multiple-scope error on a producer method. */
public class ScopedAPTest {

	/** An interface instance answering the named methods with the given values (null otherwise). */
	@SuppressWarnings("unchecked")
	private static <T> T mirror(Class<T> type, final Map<String, Object> answers) {
		return (T) Proxy.newProxyInstance(ScopedAPTest.class.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "equals": return proxy == args[0];
			case "hashCode": return System.identityHashCode(proxy);
			case "toString": return type.getSimpleName();
			default: return answers.get(method.getName());
			}
		});
	}

	private static Map<String, Object> answers(Object... pairs) {
		Map<String, Object> m = new HashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2)
			m.put((String) pairs[i], pairs[i + 1]);
		return m;
	}

	private static AnnotationMirror annotation(String qualifiedName) {
		AnnotationTypeDeclaration decl = mirror(AnnotationTypeDeclaration.class, answers("getQualifiedName", qualifiedName));
		AnnotationType type = mirror(AnnotationType.class, answers("getDeclaration", decl));
		return mirror(AnnotationMirror.class, answers("getAnnotationType", type, "getElementValues", Collections.emptyMap()));
	}

	@Test
	public void producerMethodWithTwoScopesGetsAFixableMultiScopeError() {
		final List<Object[]> errors = new ArrayList<Object[]>();
		EclipseMessager messager = (EclipseMessager) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { EclipseMessager.class }, (proxy, method, args) -> {
					if (method.getName().equals("printFixableError"))
						errors.add(args);
					return null;
				});
		MethodDeclaration producer = mirror(MethodDeclaration.class, answers("getSimpleName", "create",
				"getAnnotationMirrors", Arrays.asList(annotation("javax.enterprise.inject.Produces"),
						annotation(ApplicationScopedAP.annotationName), annotation("javax.enterprise.context.RequestScoped"))));
		AnnotationTypeDeclaration scope = mirror(AnnotationTypeDeclaration.class, answers());
		EclipseAnnotationProcessorEnvironment env = mirror(EclipseAnnotationProcessorEnvironment.class, answers(
				"getMessager", messager, "getTypeDeclaration", scope,
				"getDeclarationsAnnotatedWith", Collections.<Declaration>singletonList(producer)));

		ApplicationScopedAP ap = new ApplicationScopedAP(Collections.<AnnotationTypeDeclaration>emptySet(), env);
		assertTrue(ap.isValidTarget(producer));
		assertFalse(ap.isValidTarget(mirror(ParameterDeclaration.class, answers())));
		ap.process();

		assertEquals(1, errors.size());
		assertEquals("com.ibm.etools.javaee.cdi.ext.ui", errors.get(0)[2]);
		assertEquals(AbstractScopedAP.MULTI_SCOPE_ERR, errors.get(0)[3]);
	}

	@Test
	public void passivatingScopesNameTheirAnnotations() {
		EclipseAnnotationProcessorEnvironment env = mirror(EclipseAnnotationProcessorEnvironment.class, answers());
		assertEquals("javax.enterprise.context.SessionScoped",
				new SessionScopedAP(Collections.<AnnotationTypeDeclaration>emptySet(), env).getAnnotationName());
		assertEquals("javax.enterprise.context.ConversationScoped",
				new ConversationScopedAP(Collections.<AnnotationTypeDeclaration>emptySet(), env).getAnnotationName());
	}
}

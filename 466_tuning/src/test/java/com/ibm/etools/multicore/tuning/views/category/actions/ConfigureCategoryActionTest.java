/*
 * Drives ConfigureCategoryAction.updateCategories against a proxy ICategoryManager. The proxy
 * returns a fixed category list from getCategories and records every other call, with its
 * arguments, as one string in calls. A CategoryCandidates built from that manager is edited: Gone
 * is removed, Kept is switched off and New is added. The recorded manager calls are then compared
 * in order.
 */
package com.ibm.etools.multicore.tuning.views.category.actions;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryManager;
import com.ibm.etools.multicore.tuning.data.model.impl.Category;
import com.ibm.etools.multicore.tuning.views.category.CategoryCandidates;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Applying the configure-categories dialog's candidates: a new category is registered, a removed
 * one is removed, one switched off is disabled.
 */
public class ConfigureCategoryActionTest {

	private final List<String> calls = new ArrayList<String>();

	/**
	 * The given list is returned by getCategories exactly as passed.
	 */
	private ICategoryManager manager(final ArrayList<ICategory> existing) {
		return (ICategoryManager) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ICategoryManager.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("getCategories"))
							return existing;
						StringBuilder call = new StringBuilder(method.getName());
						// Methods called without arguments get null args and are recorded as the
						// name alone.
						for (Object arg : args == null ? new Object[0] : args)
							call.append(' ').append(arg instanceof List ? names((List<?>) arg) : arg);
						calls.add(call.toString());
						return null;
					}
				});
	}

	private static String names(List<?> categories) {
		List<String> names = new ArrayList<String>();
		for (Object c : categories)
			names.add(((ICategory) c).getName());
		return names.toString();
	}

	/**
	 * Categories start enabled, so setting Kept to false is a change the action must report.
	 */
	private static Category category(String name, int id) {
		Category c = new Category(name);
		c.setID(id);
		c.setEnable(true);
		return c;
	}

	@Test
	public void addsRemovesAndDisables() {
		ICategoryManager manager = manager(new ArrayList<ICategory>(Arrays.<ICategory>asList(category("Kept", 1), category("Gone", 2))));
		CategoryCandidates candidates = new CategoryCandidates(manager);
		// The loop runs over a copy, so removing Gone from candidates cannot disturb the
		// iteration.
		for (ICategory c : new ArrayList<ICategory>(candidates.getCategories())) {
			if (c.getName().equals("Gone"))
				candidates.remove(c);
			else
				c.setEnable(false);
		}
		candidates.add(new Category("New"));

		ConfigureCategoryAction.updateCategories(candidates, manager);

		// The expected order is register, then remove, then enableCategory with false for Kept.
		assertEquals(Arrays.asList("registerCategory [New]", "removeCategory [Gone]", "enableCategory [Kept] false"), calls);
	}
}

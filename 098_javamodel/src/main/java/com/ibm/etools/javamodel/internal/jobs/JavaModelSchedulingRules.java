/*
 * Five scheduling rule types that all conflict with one another and with themselves, so jobs
 * holding any of them cannot run at the same time. Each type checks a candidate rule by exact
 * class against the same list of five. If the candidate is exactly a MultiRule, it then checks
 * each direct child the same way. Each contains returns true, and the static constants hold one
 * instance of each type.
 */
package com.ibm.etools.javamodel.internal.jobs;

import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.MultiRule;

public class JavaModelSchedulingRules {

	public final static ISchedulingRule DISPOSE_RULE = new DisposeRule();

	public static class DisposeRule implements ISchedulingRule {

		/**
		 * Lists the rule classes this one conflicts with; every rule type here carries the same
		 * five, which keeps isConflicting symmetric between any two of them, as the job manager
		 * expects.
		 */
		private Class[] conflicts = {UIRule.class, ModelManipulationRule.class, SaveRule.class, PrepareRule.class, DisposeRule.class };

		/**
		 * Caches the MultiRule class after the first lookup; each rule type keeps its own copy,
		 * filled on its first isConflicting call that gets past the direct class match.
		 */
		static Class multiRuleClass = null;


		/**
		 * Returning true lets a job holding this rule call beginRule for any other rule inside it,
		 * including unrelated resource rules.
		 */
		public boolean contains(ISchedulingRule rule) {
			return true;
		}

		/**
		 * Example: for a MultiRule whose children are SAVE_RULE and a resource rule, the direct
		 * check fails because the class is MultiRule, then the child loop finds SaveRule in the
		 * list and returns true; a lone resource rule returns false.
		 */
		public boolean isConflicting(ISchedulingRule rule) {
			boolean match = hasRuleClass(conflicts,rule);
			if (match) return true;
			
			Class ruleClass = rule.getClass();
			// this is a performance optimization.
			if (multiRuleClass == null) {
				try {
					multiRuleClass = Class.forName("org.eclipse.core.runtime.jobs.MultiRule");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}

			// Only the exact MultiRule class takes this path, and only its direct children are
			// compared, so a MultiRule nested inside another one never matches by class.
			if (ruleClass == multiRuleClass) {
				System.out.println("Does Dispose "+rule);
				MultiRule mRule = (MultiRule)rule;
				ISchedulingRule [] rules = mRule.getChildren();
				for (int i = 0; i < rules.length; i++) {
					ISchedulingRule childRule = rules[i];

					match = hasRuleClass(conflicts,childRule);
					if (match) return true;

				}
			}
			return false;
		}
	}

	/**
	 * Conflicts are decided by class, so a new instance of one of these types conflicts exactly as
	 * these shared instances do.
	 */
	public final static ISchedulingRule MODEL_MANIPULATION_RULE = new ModelManipulationRule();
	public final static ISchedulingRule SAVE_RULE = new SaveRule();
	public final static ISchedulingRule PREPARE_RULE = new PrepareRule();
	public final static ISchedulingRule UI_RULE = new UIRule();


	// Scheduling rule in which model manipulation operations are exclusive with
	// the other model rules.
	public static class ModelManipulationRule implements ISchedulingRule {

		private Class[] conflicts = {UIRule.class, ModelManipulationRule.class, SaveRule.class, PrepareRule.class, DisposeRule.class };

		static Class multiRuleClass = null;


		public boolean contains(ISchedulingRule rule) {
			return true;
		}

		public boolean isConflicting(ISchedulingRule rule) {
			boolean match = hasRuleClass(conflicts,rule);
			if (match) return true;
			
			Class ruleClass = rule.getClass();
			// this is a performance optimization.
			if (multiRuleClass == null) {
				try {
					multiRuleClass = Class.forName("org.eclipse.core.runtime.jobs.MultiRule");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}

			if (ruleClass == multiRuleClass) {
				System.out.println("Does ModelManip "+rule);
				MultiRule mRule = (MultiRule)rule;
				ISchedulingRule [] rules = mRule.getChildren();
				for (int i = 0; i < rules.length; i++) {
					ISchedulingRule childRule = rules[i];

					match = hasRuleClass(conflicts,childRule);
					if (match) return true;

				}
			}
			return false;
		}
	}
	
	public static class SaveRule implements ISchedulingRule {

		private Class[] conflicts = {UIRule.class, ModelManipulationRule.class, SaveRule.class, PrepareRule.class, DisposeRule.class };

		static Class multiRuleClass = null;


		public boolean contains(ISchedulingRule rule) {
			return true;
		}

		public boolean isConflicting(ISchedulingRule rule) {
			boolean match = hasRuleClass(conflicts,rule);
			if (match) return true;
			
			Class ruleClass = rule.getClass();
			// this is a performance optimization.
			if (multiRuleClass == null) {
				try {
					multiRuleClass = Class.forName("org.eclipse.core.runtime.jobs.MultiRule");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}

			// Same child scan as the dispose and model manipulation rules, without the console
			// trace.
			if (ruleClass == multiRuleClass) {
				MultiRule mRule = (MultiRule)rule;
				ISchedulingRule [] rules = mRule.getChildren();
				for (int i = 0; i < rules.length; i++) {
					ISchedulingRule childRule = rules[i];

					match = hasRuleClass(conflicts,childRule);
					if (match) return true;

				}
			}
			return false;
		}
	}
	
	public static class PrepareRule implements ISchedulingRule {

		private Class[] conflicts = {UIRule.class, ModelManipulationRule.class, SaveRule.class, PrepareRule.class, DisposeRule.class };

		static Class multiRuleClass = null;


		public boolean contains(ISchedulingRule rule) {
			return true;
		}

		public boolean isConflicting(ISchedulingRule rule) {
			boolean match = hasRuleClass(conflicts,rule);
			if (match) return true;
			
			Class ruleClass = rule.getClass();
			// this is a performance optimization.
			if (multiRuleClass == null) {
				try {
					multiRuleClass = Class.forName("org.eclipse.core.runtime.jobs.MultiRule");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}

			if (ruleClass == multiRuleClass) {
				MultiRule mRule = (MultiRule)rule;
				ISchedulingRule [] rules = mRule.getChildren();
				for (int i = 0; i < rules.length; i++) {
					ISchedulingRule childRule = rules[i];

					match = hasRuleClass(conflicts,childRule);
					if (match) return true;

				}
			}
			return false;
		}
	}
	
	public static class UIRule implements ISchedulingRule {

		private Class[] conflicts = {UIRule.class, ModelManipulationRule.class, SaveRule.class, PrepareRule.class, DisposeRule.class };

		static Class multiRuleClass = null;


		public boolean contains(ISchedulingRule rule) {
			return true;
		}

		public boolean isConflicting(ISchedulingRule rule) {
			boolean match = hasRuleClass(conflicts,rule);
			if (match) return true;
			
			Class ruleClass = rule.getClass();
			// this is a performance optimization.
			if (multiRuleClass == null) {
				try {
					multiRuleClass = Class.forName("org.eclipse.core.runtime.jobs.MultiRule");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}

			if (ruleClass == multiRuleClass) {
				MultiRule mRule = (MultiRule)rule;
				ISchedulingRule [] rules = mRule.getChildren();
				for (int i = 0; i < rules.length; i++) {
					ISchedulingRule childRule = rules[i];

					match = hasRuleClass(conflicts,childRule);
					if (match) return true;

				}
			}
			return false;
		}
	}

	/**
	 * Compares exact classes, so a subclass of a listed rule does not match; an empty list gives
	 * false, and a null rule throws NullPointerException once the loop runs.
	 */
	static boolean hasRuleClass(Class[] conflicts, ISchedulingRule rule) {
		for (int i = 0; i < conflicts.length; i++) {
			if (rule.getClass() == conflicts[i]) return true;
		}
		return false;
	}
}

/*
 * Presents one EMF parameter definition through the pattern API. Most queries pass straight to the
 * wrapped ParameterType, and the group given at construction is kept for navigation back to it.
 * The target ids, actions, slaves and schema wrapper are built from the EMF children on first
 * request and stored in fields. Every later call therefore returns the same object and does not
 * see later edits to the EMF model. Actions and slaves give an empty array when their container
 * element is absent.
 */
package com.ibm.etools.patterns.api.impl;

import com.ibm.etools.patterns.api.PatternAction;
import com.ibm.etools.patterns.api.PatternGroup;
import com.ibm.etools.patterns.api.PatternParameter;
import com.ibm.etools.patterns.api.PatternSchemaType;
import com.ibm.etools.patterns.api.PatternSlave;
import com.ibm.patterns.capture.ActionType;
import com.ibm.patterns.capture.Actions;
import com.ibm.patterns.capture.Master;
import com.ibm.patterns.capture.ParameterTargetType;
import com.ibm.patterns.capture.ParameterType;
import com.ibm.patterns.capture.SlaveType;

import java.util.ArrayList;

import org.eclipse.emf.common.util.EList;

/**
 * {@link PatternParameter} implementation.
 * 
 * <p>
 * 
 * Wraps the EMF {@link ParameterType} behind the pattern API.
 * 
 */
public class PatternParameterImpl implements PatternParameter {
	private ParameterType parameterType;
	/**
	 * These fields stay null until their getter first runs. An empty array, once stored, is
	 * non-null, so it is never rebuilt.
	 */
	private String[] targets;
	private PatternSchemaType schema;
	private PatternGroup group;
        private PatternAction[] actions;
        private PatternSlave[] slaves;

	/**
	 * Create pattern parameter proxy for the given parameter definition.
	 * 
	 * @param parameterType
	 * @param group
	 *            The pattern group containing this parameter, kept so the
	 *            parameter can navigate back to its surrounding group.
	 */
	public PatternParameterImpl(final ParameterType parameterType, final PatternGroup group) {
		super();
		this.parameterType = parameterType;
		this.group = group;
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternParameter#getGroup()
	 */
	public PatternGroup getGroup() {
		return this.group;
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternParameter#getParameterId()
	 */
	public String getParameterId() {
		return this.parameterType.getParameterId();
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternParameter#getReferenceId()
	 */
	public String getReferenceId() {
		return this.parameterType.getReferenceId();
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternParameter#isDefaultTranslated()
	 */
	public boolean isDefaultTranslated() {
		return this.parameterType.isDefaultTranslated();
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternParameter#getDisplayName()
	 */
	public String getDisplayName() {
		return this.parameterType.getDisplayName();
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternParameter#getDefaultValue()
	 */
	public String getDefaultValue() {
		return this.parameterType.getDefault();
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternParameter#getWaterMark()
	 */
	public String getWaterMark() {
		return this.parameterType.getWaterMark();
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternParameter#isMandatory()
	 */
	public boolean isMandatory() {
		return this.parameterType.isMandatory();
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternParameter#isConfigurable()
	 */
	public boolean isConfigurable() {
		return this.parameterType.isConfigurable();
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternParameter#getEditor()
	 */
	public String getEditor() {
		return this.parameterType.getEditor();
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternParameter#getTargets()
	 */
	public String[] getTargets() {
		// Collects only the target id strings, in EMF list order, not wrapper objects. For a
		// parameter whose targets have ids t1 and t2, the first call yields {"t1", "t2"} and later
		// calls return that same array.
		if (this.targets == null) {
			final ArrayList<String> list = new ArrayList();
			final EList targetList = this.parameterType.getParameterTargets().getParameterTarget();
			for (int i = 0; i < targetList.size(); i++) {
				final ParameterTargetType target = (ParameterTargetType) targetList.get(i);
				list.add(target.getTargetId());
			}
			this.targets = (String[]) list.toArray(new String[0]);
		}
		return this.targets;
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternParameter#getSchemaType()
	 */
	public PatternSchemaType getSchemaType() {
		if (this.schema == null) {
			// One PatternSchemaTypeImpl is made around the EMF schema and reused. Its type and
			// bounds are read from the EMF object at each query, not copied here.
			this.schema = new PatternSchemaTypeImpl(this.parameterType.getSchema());
		}
		return this.schema;
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternParameter#getHelpText()
	 */
	public String getHelpText() {
		return this.parameterType.getHelpText();
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternParameter#getExpression()
	 */
	public String getExpression() {
		return this.parameterType.getExpression();
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternParameter#isVisible()
	 */
	public boolean isVisible() {
		return this.parameterType.isVisible();
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternParameter#getActions()
	 */
	public PatternAction[] getActions() {
            if ( this.actions == null ) {
                final ArrayList<PatternAction> list = new ArrayList();
                Actions thisActions = this.parameterType.getActions();
                // A parameter with no Actions element gets an empty array rather than null, and
                // that empty array is cached like any other result.
                if ( thisActions != null  ) {
                    final EList actionList = thisActions.getAction();
                    for (int i = 0; i < actionList.size(); i++)
                    {
                        final ActionType action = (ActionType) actionList.get(i);
                        // Each EMF action gets its own PatternActionImpl wrapper, built from the
                        // action alone.
                        list.add(new PatternActionImpl(action));
                    }
                }
                this.actions = (PatternAction[]) list.toArray(new PatternAction[0]);
            }
            return this.actions;
	}
	
	/**
	 * @see com.ibm.etools.patterns.api.PatternParameter#getSlaves()
	 */
	public PatternSlave[] getSlaves() {
            if ( this.slaves == null ) {
                final ArrayList<PatternSlave> list = new ArrayList();
                Master thisMaster = this.parameterType.getMaster();
                // Slaves come from the parameter's Master element. With no Master the result is an
                // empty array, so callers can loop over it without a null check.
                if ( thisMaster != null ) {
                    final EList slaveList = thisMaster.getSlave();
                    for (int i = 0; i < slaveList.size(); i++)
                    {
                        final SlaveType slave = (SlaveType) slaveList.get(i);
                        list.add(new PatternSlaveImpl(slave));
                    }
                }
                this.slaves = (PatternSlave[]) list.toArray(new PatternSlave[0]);
            }
            return this.slaves;
	}
}

package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.DisplayAttributes;
import com.ibm.etools.iseries.dds.dom.dev.IDspfField;
import com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPATR;

import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The display attributes (DSPATR) of a display file field or constant, each as the indicator
 * expression under which it applies: "" when it applies unconditioned, null when no DSPATR keyword
 * gives it. Where several DSPATR keywords give the same attribute, the first unconditioned one wins,
 * else the first one.
 */
public class DisplayAttributesImpl extends EObjectImpl implements DisplayAttributes {

	private IDspfField _owner;

	protected DisplayAttributesImpl() {
		super();
	}

	public DisplayAttributesImpl(IDspfField owner) {
		this();
		_owner = owner;
	}

	protected EClass eStaticClass() {
		return DevPackage.eINSTANCE.getDisplayAttributes();
	}

	/** The indicator expression of the attribute, as described for this class. */
	protected String getIndExpr(ParmName attribute) {
		if (_owner == null) {
			return null;
		}
		String result = null;
		for (Iterator i = _owner.getKeywordContainer().getKeywords().iterator(); i.hasNext();) {
			Object k = i.next();
			if (!(k instanceof DSPATR) || ((DSPATR) k).getId() != KeywordId.DSPATR_LITERAL
					|| ((DSPATR) k).findNamedParm(attribute) == null) {
				continue;
			}
			DSPATR dspatr = (DSPATR) k;
			if (!dspatr.isConditioned()) {
				return ""; //$NON-NLS-1$
			}
			if (result == null && dspatr.getCondition() instanceof IndicatorCondition) {
				result = ((IndicatorCondition) dspatr.getCondition()).getIndicatorExpression();
			}
		}
		return result;
	}

	public String getBLIndExpr() {
		return getIndExpr(DSPATR.PRM_BL);
	}

	public String getCSIndExpr() {
		return getIndExpr(DSPATR.PRM_CS);
	}

	public String getHIIndExpr() {
		return getIndExpr(DSPATR.PRM_HI);
	}

	public String getNDIndExpr() {
		return getIndExpr(DSPATR.PRM_ND);
	}

	public String getRIIndExpr() {
		return getIndExpr(DSPATR.PRM_RI);
	}

	public String getULIndExpr() {
		return getIndExpr(DSPATR.PRM_UL);
	}
}

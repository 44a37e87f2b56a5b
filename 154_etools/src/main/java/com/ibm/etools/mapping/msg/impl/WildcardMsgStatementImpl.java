/*
 * Represents a wildcard message statement that adds a string domain attribute to the wildcard
 * behaviour it inherits. The attribute is exposed through EMF's reflective get, set, unset and
 * is-set calls under feature ID 4. When listeners are attached, changes made through setDomain
 * raise a SET notification. getMapFrom scans the statement's block for its first map-from child,
 * and accept passes the statement only to visitors that understand message statements.
 */
package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.model.gplang.IGpStatementVisitor;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class WildcardMsgStatementImpl extends WildcardStatementImpl implements WildcardMsgStatement {
    
    /**
     * The default is null, so a domain cleared through eUnset looks the same as one that was never
     * set.
     */
    protected static final String DOMAIN_EDEFAULT = null;
    protected String domain = DOMAIN_EDEFAULT;
    
    protected WildcardMsgStatementImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return MsgPackage.Literals.WILDCARD_MSG_STATEMENT;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String newDomain) {
        String old = this.domain;
        this.domain = newDomain;
        // The notification carries both the old and the new value and uses feature ID 4, the same
        // ID that the reflective switches below map to domain.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, old, domain));
    }

    public MapFromStatement getMapFrom() {
        MapFromStatement statement = null;
        // Returns the first MapFromStatement in block order and ignores any later ones; null comes
        // back if the block holds none.
        for (Iterator i = getBlockContents().iterator(); i.hasNext();) {
            Object object = i.next();
            if (object instanceof MapFromStatement) {
                statement = (MapFromStatement) object;
                break;
            }
        }
        return statement;
    }

    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 4:
                return getDomain();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 4:
                setDomain((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    public void eUnset(int featureID) {
        switch (featureID) {
            case 4:
                setDomain(DOMAIN_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 4:
                // With a null default this reduces to domain != null, so setting the domain to
                // null makes it count as unset.
                return DOMAIN_EDEFAULT == null ? domain != null : !DOMAIN_EDEFAULT.equals(domain);
        }
        return super.eIsSet(featureID);
    }

    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (domain: ");
        result.append(domain);
        result.append(')');
        return result.toString();
    }
    
    public void accept(IGpStatementVisitor visitor) {
    	// Any other kind of visitor is ignored, and no visit happens.
    	if (visitor instanceof IMsgMapStatementVisitor)
    		((IMsgMapStatementVisitor)visitor).visit(this);
    }


}

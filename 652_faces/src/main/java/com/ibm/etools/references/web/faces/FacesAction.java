/*
 * Pairs a managed-bean link with one of its Java method links to describe a faces action, and
 * offers name lookups, a "bean.method" label and a check for beans whose name starts with "pc".
 * Equality and hashing use both links and treat null links as equal to each other, so it can be
 * used in sets and as a map key.
 */
package com.ibm.etools.references.web.faces;

import com.ibm.etools.references.management.ILink;

public final class FacesAction {

    public final ILink managedbean;

    public final ILink javaMethod;

    public FacesAction(final ILink managedBean, final ILink methodLink) {
        this.managedbean = managedBean;
        this.javaMethod = methodLink;
    }

    /**
     * Joins the bean and method link names with a dot, e.g. bean "cart" and method "checkout" give
     * "cart.checkout".
     */
    public String getBeanActionName() {
        return getBeanName() + "." + getActionName();
    }

    public String getActionName() {
        return javaMethod.getName();
    }

    public String getBeanName() {
        return managedbean.getName();
    }

    /**
     * Mixes both links with the usual 31 multiplier, so it agrees with equals.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.javaMethod == null) ? 0 : this.javaMethod.hashCode());
        result = prime * result + ((this.managedbean == null) ? 0 : this.managedbean.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final FacesAction other = (FacesAction) obj;
        if (this.javaMethod == null) {
            if (other.javaMethod != null) {
                return false;
            }
        } else if (!this.javaMethod.equals(other.javaMethod)) {
            return false;
        }
        if (this.managedbean == null) {
            if (other.managedbean != null) {
                return false;
            }
        } else if (!this.managedbean.equals(other.managedbean)) {
            return false;
        }
        return true;
    }

    /**
     * True only when a bean link exists and its name starts with "pc"; a null bean or a null name
     * both give false.
     */
    public boolean isCodebehind() {
        if (this.managedbean != null) {
            final String name = this.managedbean.getName();
            if ((name != null) && name.startsWith("pc")) {
                return true;
            }
        }
        return false;
    }
}

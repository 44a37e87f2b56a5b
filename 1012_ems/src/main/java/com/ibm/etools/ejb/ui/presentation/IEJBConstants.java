package com.ibm.etools.ejb.ui.presentation;

/**
 * Marks the pages and sections of the EJB deployment descriptor editor.
 */
public interface IEJBConstants {
}

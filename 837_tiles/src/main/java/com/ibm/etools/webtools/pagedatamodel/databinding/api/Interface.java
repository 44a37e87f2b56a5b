package com.ibm.etools.webtools.pagedatamodel.databinding.api;

/** The model a data-binding generation template reads (each template casts it to the interface it needs). */
public interface Interface {
}

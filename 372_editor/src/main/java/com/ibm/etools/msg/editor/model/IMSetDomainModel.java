package com.ibm.etools.msg.editor.model;

/** Marks a domain model of the message set editors. */
public interface IMSetDomainModel extends IDomainModel {
}

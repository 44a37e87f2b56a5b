package com.ibm.etools.mft.service.ui;

/**
 * The service editor's shared constants, implemented by the classes that use them (ServiceModelUtils, the JSON HTTP
 * binding page, the JSON Java operations). None of its constants is read by those classes, and no file gives their
 * names or values, so it declares none.
 */
public interface IServiceConstants {
}

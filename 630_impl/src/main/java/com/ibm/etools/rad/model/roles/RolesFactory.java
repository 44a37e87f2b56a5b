package com.ibm.etools.rad.model.roles;

import com.ibm.etools.rad.model.roles.gen.RolesFactoryGen;

/** Own gap (the roles model, held by no part but its package class RolesPackageGenImpl; written from that metadata): the model interface of RolesFactory. */
public interface RolesFactory extends RolesFactoryGen {
}

/*
 * Stand-in for the platform interface kd.bos.dataentity.metadata.IDataEntityProperty: a field of
 * an entity, by name, with its display name.
 */
package kd.bos.dataentity.metadata;

import kd.bos.dataentity.entity.LocaleString;

public interface IDataEntityProperty {

    String getName();

    LocaleString getDisplayName();
}

/*
 * Stand-in for the platform class kd.bos.dataentity.entity.DynamicObjectCollection: the rows of an
 * entry collection, or the rows of a query.
 */
package kd.bos.dataentity.entity;

import java.util.ArrayList;

public class DynamicObjectCollection extends ArrayList<DynamicObject> {
}

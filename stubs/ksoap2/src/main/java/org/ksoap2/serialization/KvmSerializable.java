package org.ksoap2.serialization;

import java.util.Hashtable;

/**
 * Stand-in for ksoap2's KvmSerializable: an object whose properties are read and written by
 * index, each described by a PropertyInfo.
 */
public interface KvmSerializable {

	Object getProperty(int index);

	int getPropertyCount();

	void setProperty(int index, Object value);

	void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);
}

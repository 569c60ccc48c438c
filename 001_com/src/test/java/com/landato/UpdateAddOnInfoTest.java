/*
 * Checks UpdateAddOnInfo through ksoap2's KvmSerializable view: ten indexed properties, each value
 * set and read back by index, with fixed names and types, and an out-of-range index.
 */
package com.landato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

import java.util.Hashtable;

public class UpdateAddOnInfoTest {

	@Test
	public void tenPropertiesAreSetAndReadByIndex() {
		Object[] values = {"12", "German", "2.1", "2.0", "Android", "15", "3", "1.4", "dictionary", "full"};
		KvmSerializable info = new UpdateAddOnInfo();
		assertEquals(10, info.getPropertyCount());
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < info.getPropertyCount(); i++) {
			info.setProperty(i, values[i]);
			PropertyInfo property = new PropertyInfo();
			info.getPropertyInfo(i, new Hashtable(), property);
			names.append(property.name).append(':').append(((Class<?>) property.type).getSimpleName()).append(' ');
			// Integer-typed properties are expected to come back converted, so "12" set at index 0
			// reads back as the Integer 12.
			assertEquals(property.type == PropertyInfo.INTEGER_CLASS ? Integer.valueOf((String) values[i]) : values[i], info.getProperty(i));
		}
		assertEquals("AddOnID:Integer AddOnName:String AddOnCurVer:String AddOnPrevVer:String PlatformName:String "
				+ "PlatformVersion:String CurProd:Integer CurProdVer:String AddOnType:String UpdateType:String ", names.toString());
		// Index 10 is one past the last property: the set must be ignored and the get must give
		// null.
		info.setProperty(10, "ignored");
		assertNull(info.getProperty(10));
	}
}

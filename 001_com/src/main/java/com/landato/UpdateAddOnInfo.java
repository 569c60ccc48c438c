package com.landato;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Ten fields that ksoap2 reads and writes by index through the KvmSerializable methods below; the
 * getters and setters only hold the values.
 */
public class UpdateAddOnInfo implements KvmSerializable {

    /**
     * Declaration order has no effect on serialization, which follows the index switches below.
     */
    protected int AddOnID;
    protected String AddOnName;
    protected String AddOnCurVer;
    protected String AddOnPrevVer;
    protected String PlatformName;
    protected String PlatformVersion;
    protected int CurProd;
    protected String CurProdVer;
    protected String AddOnType;
    protected String UpdateType;

    /**
     * Gets the value of the AddOnID property.
     * 
     */
    public int getAddOnID() {
        return AddOnID;
    }

    /**
     * Sets the value of the AddOnID property.
     * 
     */
    public void setAddOnID(int value) {
        this.AddOnID = value;
    }

    /**
     * Gets the value of the AddOnName property.
     * 
     * @return possible object is
     *         {@link String }
     *         
     */
    public String getAddOnName() {
        return AddOnName;
    }

    /**
     * Sets the value of the AddOnName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAddOnName(String value) {
        this.AddOnName = value;
    }

    /**
     * Gets the value of the AddOnCurVer property.
     * 
     * @return possible object is
     *         {@link String }
     *         
     */
    public String getAddOnCurVer() {
        return AddOnCurVer;
    }

    /**
     * Sets the value of the AddOnCurVer property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAddOnCurVer(String value) {
        this.AddOnCurVer = value;
    }

    /**
     * Gets the value of the AddOnPrevVer property.
     * 
     * @return possible object is
     *         {@link String }
     *         
     */
    public String getAddOnPrevVer() {
        return AddOnPrevVer;
    }

    /**
     * Sets the value of the AddOnPrevVer property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAddOnPrevVer(String value) {
        this.AddOnPrevVer = value;
    }

    /**
     * Gets the value of the PlatformName property.
     * 
     * @return possible object is
     *         {@link String }
     *         
     */
    public String getPlatformName() {
        return PlatformName;
    }

    /**
     * Sets the value of the PlatformName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPlatformName(String value) {
        this.PlatformName = value;
    }

    /**
     * Gets the value of the PlatformVersion property.
     * 
     * @return possible object is
     *         {@link String }
     *         
     */
    public String getPlatformVersion() {
        return PlatformVersion;
    }

    /**
     * Sets the value of the PlatformVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPlatformVersion(String value) {
        this.PlatformVersion = value;
    }

    /**
     * Gets the value of the CurProd property.
     * 
     */
    public int getCurProd() {
        return CurProd;
    }

    /**
     * Sets the value of the CurProd property.
     * 
     */
    public void setCurProd(int value) {
        this.CurProd = value;
    }

    /**
     * Gets the value of the CurProdVer property.
     * 
     * @return possible object is
     *         {@link String }
     *         
     */
    public String getCurProdVer() {
        return CurProdVer;
    }

    /**
     * Sets the value of the CurProdVer property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCurProdVer(String value) {
        this.CurProdVer = value;
    }

    /**
     * Gets the value of the AddOnType property.
     * 
     * @return possible object is
     *         {@link String }
     *         
     */
    public String getAddOnType() {
        return AddOnType;
    }

    /**
     * Sets the value of the AddOnType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAddOnType(String value) {
        this.AddOnType = value;
    }

    /**
     * Gets the value of the UpdateType property.
     * 
     * @return possible object is
     *         {@link String }
     *         
     */
    public String getUpdateType() {
        return UpdateType;
    }

    /**
     * Sets the value of the UpdateType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUpdateType(String value) {
        this.UpdateType = value;
    }

	@Override
	public Object getProperty(int index) {
		switch (index)
        {
			// The int fields come back boxed as Integer, matching the INTEGER_CLASS type reported
			// for indexes 0 and 6.
			case 0: return this.AddOnID;
			case 1: return this.AddOnName;
			case 2: return this.AddOnCurVer;
			case 3: return this.AddOnPrevVer;
			case 4: return this.PlatformName;
			case 5: return this.PlatformVersion;
			case 6: return this.CurProd;
			case 7: return this.CurProdVer;
			case 8: return this.AddOnType;
			case 9: return this.UpdateType;
            // Indexes outside 0 to 9 yield null rather than an exception.
            default:return null;
        }
     }

	@Override
	public int getPropertyCount()
	{
		// Must equal the number of cases in the three switches, since ksoap2 only asks for indexes
		// 0 to count minus 1; a case past the count is never used.
		return 10;
	}

	/**
	 * The index order here must match getProperty and setProperty exactly, because ksoap2 pairs
	 * the name and type reported for an index with the value read or written at that same index.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info)
	{
		switch (index)
        {
            // These names become the element names on the wire, so they must match what the
            // service expects, including case.
            case 0: info.type = PropertyInfo.INTEGER_CLASS;info.name = "AddOnID";break;
            case 1: info.type = PropertyInfo.STRING_CLASS;info.name = "AddOnName";break;
            case 2: info.type = PropertyInfo.STRING_CLASS;info.name = "AddOnCurVer";break;
            case 3: info.type = PropertyInfo.STRING_CLASS;info.name = "AddOnPrevVer";break;
            case 4: info.type = PropertyInfo.STRING_CLASS;info.name = "PlatformName";break;
            case 5: info.type = PropertyInfo.STRING_CLASS;info.name = "PlatformVersion";break;
            case 6: info.type = PropertyInfo.INTEGER_CLASS;info.name = "CurProd";break;
            case 7: info.type = PropertyInfo.STRING_CLASS;info.name = "CurProdVer";break;
            case 8: info.type = PropertyInfo.STRING_CLASS;info.name = "AddOnType";break;
            case 9: info.type = PropertyInfo.STRING_CLASS;info.name = "UpdateType";break;
            // An unknown index leaves info unchanged.
            default:break;
        }
	}

	@Override
	public void setProperty(int index, Object value){
		switch (index)
        {
			// The int fields are parsed from the value's text, so text that is not a decimal int
			// makes Integer.parseInt throw NumberFormatException. Every case calls toString, so
			// value must not be null.
			case 0: AddOnID = Integer.parseInt(value.toString());break;
            case 1: AddOnName = value.toString();break;
            case 2: AddOnCurVer = value.toString();break;
            case 3: AddOnPrevVer = value.toString();break;
            case 4: PlatformName = value.toString();break;
            case 5: PlatformVersion = value.toString();break;
            case 6: CurProd = Integer.parseInt(value.toString());break;
            case 7: CurProdVer = value.toString();break;
            case 8: AddOnType = value.toString();break;
            case 9: UpdateType = value.toString();break;
            // Unknown indexes are ignored and every field keeps its value.
            default:break;
        }
	}
}

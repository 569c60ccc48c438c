/*
 * Holds one parameter exchange as an id, a size code and an int value, written and read through
 * the capitalized Set/Get methods.
 */
package com.priroto.landato.core.coreapi;

public class KPTParamInputsetgetparams extends KPTParamBase  {

    /**
     * Size codes for GetParamSize; the class stores whatever size is set and never checks it
     * against these.
     */
    public static final int  KPTPARAM_SIZE_LONG_TYPE =     0x00;
    public static final int  KPTPARAM_SIZE_DOUBLE_TYPE =   0x01;

    public static final int KPTPARAM_WAAC_REPEATEDCHARSINSERTION_COUNT = 0xCE;
    public static final int KPTPARAM_WAAC_HORIZONTALINSERTION_COUNT  =   0xCF;
    public static final int KPTPARAM_WAAC_VERTICALINSERTION_COUNT =    0xD0;
    public static final int KPTPARAM_WAAC_DIAGONALINSERTION_COUNT =  0xD1;
    public static final int KPTPARAM_WAAC_SPECIALCHARSSUBSTITUION_COUNT =   0xD2;
    public static final int KPTPARAM_WAAC_HORIZONTALSUBSTITUION_COUNT =    0xD3;
    public static final int KPTPARAM_WAAC_VERTICALSUBSTITUTION_COUNT =   0xD4;
    public static final int KPTPARAM_WAAC_DIAGONALSUBSTITUTION_COUNT = 0xD5;


    /**
     * Separate from the paramId given to the constructor, which goes to KPTParamBase; SetParamId
     * changes only this field.
     */
    private int                 mParamId;
    private int                 mParamSize;
    /**
     * The explicit 0 matches the int default, so GetParam returns 0 until SetParam is called.
     */
    private int                 mParamValue = 0;



    public KPTParamInputsetgetparams (int paramId)
    {
     super(paramId);
    }

    public void SetParamId(int paramId) {
        this.mParamId = paramId;
    }

    public void SetParamSize(int paramSize) {
        this.mParamSize = paramSize;
    }

    public void SetParam(int paramValue) {
        this.mParamValue = paramValue;
    }

    public int GetParamId() {
        return mParamId;
    }

    public int GetParamSize() {
        return mParamSize;
    }

    public int GetParam() {
        return mParamValue;
    }

}

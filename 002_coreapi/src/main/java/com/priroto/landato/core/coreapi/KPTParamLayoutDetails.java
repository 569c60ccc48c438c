/*
 * Stores a keyboard layout's total size, proximity threshold, rows and key info. SetLayout writes
 * all of them together, and protected getters read them back.
 */
package com.priroto.landato.core.coreapi;

public class KPTParamLayoutDetails  extends KPTParamBase
    {

        int totalWidth;
        int totalHeight;
        float proximityThreshold;

        KPTKeymapRow rows[];
        KPTKeymapKeyInfo keys[];

        public KPTParamLayoutDetails (int paramId)
            {
            super(paramId);
            }

        /**
         * Both arrays are kept by reference and no count or size is checked, so a later change to
         * a passed array shows through getRows or getKeys.
         */
        public void SetLayout(int totalWidth, int totalHeight, float proximityThreshold, KPTKeymapRow rows[], KPTKeymapKeyInfo keys[])
            {
            this.totalWidth = totalWidth;
            this.totalHeight = totalHeight;
            this.proximityThreshold = proximityThreshold;
            this.rows = rows;
            this.keys = keys;
        }

        /**
         * Protected, so only subclasses and classes in this package can read the layout.
         */
        protected int getTotalWidth()
            {
            return totalWidth;
            }

        protected int getTotalHeight()
            {
            return totalHeight;
            }

        protected float getProximityThreshold()
            {
            return proximityThreshold;
            }

        protected KPTKeymapRow[] getRows()
            {
            return rows;
            }

        protected KPTKeymapKeyInfo[] getKeys()
            {
            return keys;
            }
    }

/*
 * Base for XML-serializable data series conditions, each of which names its condition type.
 */
package com.fr.chart.base;

import com.fr.stable.xml.XMLable;

public abstract class DataSeriesCondition implements XMLable {

    public abstract String getConditionType();
}

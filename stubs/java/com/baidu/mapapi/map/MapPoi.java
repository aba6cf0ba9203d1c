// Stand-in for the Baidu map SDK's MapPoi: the type of a point-of-interest tap in
// BaiduMap.OnMapClickListener. The map stand-in shows no points of interest, so none is made.
package com.baidu.mapapi.map;

public class MapPoi {
}

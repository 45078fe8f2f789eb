/*
 * Three stream formats; StreamTypeSwitchMap maps each constant's ordinal to a case number.
 */
package com.mirazo.shared;

enum StreamType {
	HTML,
	MJPEG,
	RTSP
};

// Tapjoy ad service stand-in: why an event failed.
package com.tapjoy;

public class TJError {
}

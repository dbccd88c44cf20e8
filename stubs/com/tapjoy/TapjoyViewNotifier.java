// Tapjoy ad service stand-in: the service's views opening and closing.
package com.tapjoy;

public interface TapjoyViewNotifier {
	void viewWillOpen(int type);
	void viewWillClose(int type);
	void viewDidOpen(int type);
	void viewDidClose(int type);
}

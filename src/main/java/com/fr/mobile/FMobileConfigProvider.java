/*
 * Mobile configuration contract: an XML-backed file provider that also accepts the QR code image
 * id, the server name and the server URL.
 */
package com.fr.mobile;

import com.fr.stable.file.XMLFileManagerProvider;

public interface FMobileConfigProvider extends XMLFileManagerProvider {

    void setQrcodeImageID4FS(String qrcodeImageID);

    void setQrcodeServerName(String serverName);

    void setQrcodeServerUrl(String serverUrl);
}

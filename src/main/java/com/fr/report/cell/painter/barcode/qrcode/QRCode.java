/*
 * Encodes bytes as a QR code with zxing and returns the module grid as a boolean matrix, with true
 * for dark modules. The error correction level and version are set through the setters beforehand
 * and are read only when calQrcode runs.
 */
package com.fr.report.cell.painter.barcode.qrcode;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

public class QRCode {

    /**
     * Must be one of L, M, Q or H, because calQrcode passes it to ErrorCorrectionLevel.valueOf;
     * any other letter throws IllegalArgumentException.
     */
    private char qrcodeErrorCorrect = 'M';
    /**
     * Always passed to zxing as the QR_VERSION hint, so the symbol version comes from this field.
     */
    private int qrcodeVersion = 0;

    public void setQrcodeErrorCorrect(char qrcodeErrorCorrect) {
        this.qrcodeErrorCorrect = qrcodeErrorCorrect;
    }

    /** zxing chooses the mode from the data */
    public void setQrcodeEncodeMode(char qrcodeEncodeMode) {
    }

    public void setQrcodeVersion(int qrcodeVersion) {
        this.qrcodeVersion = qrcodeVersion;
    }

    public boolean[][] calQrcode(byte[] data) throws WriterException {
        ErrorCorrectionLevel level = ErrorCorrectionLevel.valueOf(String.valueOf(qrcodeErrorCorrect));
        // ISO-8859-1 maps each byte to exactly one char, so every byte value from 0 to 255 carries
        // over into the string unchanged.
        ByteMatrix matrix = Encoder.encode(new String(data, StandardCharsets.ISO_8859_1), level,
                Collections.singletonMap(EncodeHintType.QR_VERSION, qrcodeVersion)).getMatrix();
        // The grid is indexed [x][y], column first, and a ByteMatrix cell equal to 1 becomes true.
        boolean[][] values = new boolean[matrix.getWidth()][matrix.getHeight()];
        for (int x = 0; x < values.length; x++) {
            for (int y = 0; y < values[x].length; y++) {
                values[x][y] = matrix.get(x, y) == 1;
            }
        }
        return values;
    }
}

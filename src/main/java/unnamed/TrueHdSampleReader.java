package unnamed;

public final class TrueHdSampleReader {
   public boolean started;
   public int sampleCount;
   public long startTime;
   public int startOffset;
   public int accumulatedSize;
   public int lastLength;
   public final byte[] headerBuffer = new byte[10];

   public void flushChunk(SampleSink output, EncryptionInfo trackOutput) {
      if (this.sampleCount > 0) {
         output.writeMetadata(
            this.startTime, this.startOffset, this.accumulatedSize, this.lastLength, trackOutput
         );
         this.sampleCount = 0;
      }
   }

   public void appendSample(
      SampleSink output, long timeUs, int processedBytesRead, int sampleSize, int sampleOffset, EncryptionInfo trackOutput
   ) {
      int lastLength = this.lastLength;
      boolean contiguous;
      if (lastLength <= sampleSize + sampleOffset) {
         contiguous = true;
      } else {
         contiguous = false;
      }

      Checks.checkState("TrueHD chunk samples must be contiguous in the sample queue.", contiguous);
      if (this.started) {
         if (this.sampleCount++ == 0) {
            this.startTime = timeUs;
            this.startOffset = processedBytesRead;
            this.accumulatedSize = 0;
         }

         this.accumulatedSize += sampleSize;
         this.lastLength = sampleOffset;
         if (this.sampleCount >= 16) {
            this.flushChunk(output, trackOutput);
         }
      }
   }

   // Peeks the sync frame header and marks the reader as started once a TrueHD/MLP sync frame is found.
   public void parseHeader(PeekableInput input) {
      if (!this.started) {
         int frameSampleCount = 0;
         byte[] header = this.headerBuffer;
         input.peek(0, 10, header);
         input.resetPeek();
         if (header[4] == -8 && header[5] == 114 && header[6] == 111) {
            byte marker = header[7];
            if ((marker & 254) == 186) {
               boolean isMlp = (marker & 255) == 187;
               frameSampleCount = 40 << (header[isMlp ? 9 : 8] >> 4 & 7);
            }
         }

         if (frameSampleCount != 0) {
            this.started = true;
         }
      }
   }
}

#!/usr/bin/env python3
# Stand-in for the app's feedback API server (not available here): the one endpoint
# POST .../PostAppFeedback/AppPostFeedback that design/FeedbackActivity calls. Each accepted
# feedback is appended as one JSON line to a file.
#
# Usage: python3 stubs/feedback_server.py [port=8089] [log file=/tmp/feedback.jsonl]
# Point the app at it with -Dapi.base_url=http://127.0.0.1:8089/Api/MST_AppVersions/
import json
import sys
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlsplit

FIELDS = ["AppName", "VersionNo", "Platform", "PersonName", "Mobile", "Email", "Message", "Remarks"]
LOG_FILE = "/tmp/feedback.jsonl"


class Handler(BaseHTTPRequestHandler):
    def reply(self, status, body):
        data = json.dumps(body).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        if not urlsplit(self.path).path.endswith("/PostAppFeedback/AppPostFeedback"):
            self.reply(404, {"IsResult": 0, "Message": "Not found"})
            return
        length = int(self.headers.get("Content-Length") or 0)
        form = parse_qs(self.rfile.read(length).decode("utf-8"), keep_blank_values=True)
        if not self.headers.get("API_KEY"):
            self.reply(401, {"IsResult": 0, "Message": "Missing API_KEY"})
            return
        feedback = {name: form.get(name, [""])[0] for name in FIELDS}
        if not feedback["PersonName"].strip() or not feedback["Message"].strip():
            self.reply(200, {"IsResult": 0, "Message": "PersonName and Message are required"})
            return
        feedback["ReceivedAt"] = datetime.now(timezone.utc).isoformat()
        with open(LOG_FILE, "a", encoding="utf-8") as log:
            log.write(json.dumps(feedback, ensure_ascii=False) + "\n")
        self.reply(200, {"IsResult": 1, "Message": "Feedback saved"})

    def do_GET(self):
        self.reply(404, {"IsResult": 0, "Message": "Not found"})


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    if len(sys.argv) > 2:
        LOG_FILE = sys.argv[2]
    print("Feedback server on http://127.0.0.1:%d/ writing to %s" % (port, LOG_FILE), flush=True)
    HTTPServer(("127.0.0.1", port), Handler).serve_forever()
